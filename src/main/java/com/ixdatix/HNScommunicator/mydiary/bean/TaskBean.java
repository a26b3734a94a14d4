package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * One diary task row, read with its category's name and three colours. In the note editor
 * (AddNotesActivity) a bean holds one note line in task_notes.
 */
public class TaskBean extends BaseTaskBean {

    private int task_id;
    private String task_cat_id;
    private String task_title;
    private String task_from;
    private String task_to;
    private String task_repeat;
    private String task_alarm;
    private String task_notes;
    private String task_date;
    private String task_duration;

    public TaskBean() {
    }

    /**
     * A note-editor row: the line's text and its selected flag (AddNotesActivity passes true for
     * the rows that hold a line of the existing note).
     */
    public TaskBean(String task_notes, boolean selected) {
        this.task_notes = task_notes;
        setSelected(selected);
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getTask_cat_id() {
        return task_cat_id;
    }

    public void setTask_cat_id(String task_cat_id) {
        this.task_cat_id = task_cat_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public String getTask_from() {
        return task_from;
    }

    public void setTask_from(String task_from) {
        this.task_from = task_from;
    }

    public String getTask_to() {
        return task_to;
    }

    public void setTask_to(String task_to) {
        this.task_to = task_to;
    }

    public String getTask_repeat() {
        return task_repeat;
    }

    public void setTask_repeat(String task_repeat) {
        this.task_repeat = task_repeat;
    }

    public String getTask_alarm() {
        return task_alarm;
    }

    public void setTask_alarm(String task_alarm) {
        this.task_alarm = task_alarm;
    }

    public String getTask_notes() {
        return task_notes;
    }

    public void setTask_notes(String task_notes) {
        this.task_notes = task_notes;
    }

    public String getTask_date() {
        return task_date;
    }

    public void setTask_date(String task_date) {
        this.task_date = task_date;
    }

    public String getTask_duration() {
        return task_duration;
    }

    public void setTask_duration(String task_duration) {
        this.task_duration = task_duration;
    }
}
