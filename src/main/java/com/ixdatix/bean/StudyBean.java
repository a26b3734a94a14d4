package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A StudyTube video of one subject: TubeVideoBean's keys plus sub_id and sub_name.
 */
public class StudyBean extends TubeVideoBean {
    @SerializedName("sub_id")
    public String sub_id;

    @SerializedName("sub_name")
    public String sub_name;

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }
}
