/*
 * Gson data holder for a video category; Gson fills it through the no-argument constructor.
 */
package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A YourTube video category, bound by the cat_id and cat_name keys.
 */
public class VideoCatBean {
    @SerializedName("cat_id")
    public String cat_id;

    @SerializedName("cat_name")
    public String cat_name;

    public VideoCatBean() {
    }

    /**
     * Builds a category row in code without JSON, for example as a fixed first entry in a list.
     */
    public VideoCatBean(String cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }
}
