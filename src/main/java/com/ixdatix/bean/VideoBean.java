package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A YourTube video: TubeVideoBean's keys plus cat_id and cat_name. url is the YouTube link the
 * admin entered.
 */
public class VideoBean extends TubeVideoBean {
    @SerializedName("cat_id")
    public String cat_id;

    @SerializedName("cat_name")
    public String cat_name;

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
