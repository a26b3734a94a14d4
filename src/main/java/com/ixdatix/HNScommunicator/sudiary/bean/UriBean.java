package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of URIInfoMaster: an id, a name and an image. Only DBConnector uses it; the title_*
 * keys follow the getter names.
 */
public class UriBean {
    @SerializedName("title_id")
    public String title_id;

    @SerializedName("title_name")
    public String title_name;

    @SerializedName("title_image")
    public String title_image;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public String getTitle_image() {
        return title_image;
    }

    public void setTitle_image(String title_image) {
        this.title_image = title_image;
    }
}
