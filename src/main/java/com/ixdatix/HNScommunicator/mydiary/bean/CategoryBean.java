package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * One diary category: its id, name and the three colours of its gradient. The id is a String so
 * it can go straight into CategoryMasterActivity's "cat_id" string extra.
 */
public class CategoryBean extends BaseCategoryBean {

    private String cat_id;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
