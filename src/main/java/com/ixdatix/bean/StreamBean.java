package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A stream (course) as display_streem answers it; the profile's and registration's spinners also
 * hold fixed semester and class rows in it (id, label).
 */
public class StreamBean {
    @SerializedName("streem_id")
    public String streem_id;

    @SerializedName("name")
    public String name;

    public StreamBean() {
    }

    public StreamBean(String streem_id, String name) {
        this.streem_id = streem_id;
        this.name = name;
    }

    public String getStreem_id() {
        return streem_id;
    }

    public void setStreem_id(String streem_id) {
        this.streem_id = streem_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
