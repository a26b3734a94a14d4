package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * A task row (diary or phonebook) with its category and the selected flag that the task lists
 * toggle in selection mode.
 */
public class BaseTaskBean extends BaseCategoryBean {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
