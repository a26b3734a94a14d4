package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A StudyTube subject of one stream and semester, bound by the sub_id and sub_name keys.
 */
public class StudySubBean {
    @SerializedName("sub_id")
    public String sub_id;

    @SerializedName("sub_name")
    public String sub_name;

    public StudySubBean() {
    }

    public StudySubBean(String sub_id, String sub_name) {
        this.sub_id = sub_id;
        this.sub_name = sub_name;
    }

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
