package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One section of the section-heads list, bound by the section_head_id and section_head_name
 * keys. Its members are SectionDetail rows.
 */
public class Section {
    @SerializedName("section_head_id")
    public String section_head_id;

    @SerializedName("section_head_name")
    public String section_head_name;

    public String getSection_head_id() {
        return section_head_id;
    }

    public void setSection_head_id(String section_head_id) {
        this.section_head_id = section_head_id;
    }

    public String getSection_head_name() {
        return section_head_name;
    }

    public void setSection_head_name(String section_head_name) {
        this.section_head_name = section_head_name;
    }
}
