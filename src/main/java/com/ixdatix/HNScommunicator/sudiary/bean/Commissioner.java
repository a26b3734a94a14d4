/*
 * Holds one person's contact record for Gson, where each @SerializedName value is the JSON key
 * bound to the field beneath it. The fields are public Strings, null until set. A key absent from
 * the input leaves its field null. The accessors read and write the fields directly without
 * validation, so a value set through a field is what the matching getter returns.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Commissioner {

    /**
     * Only the annotation string has to match the JSON key, so the Java name can change without
     * breaking parsing.
     */
    @SerializedName("commissioner_id")
    public String commissioner_id;
    @SerializedName("commissioner_name")
    public String commissioner_name;

    @SerializedName("commissioner_address")
    public String commissioner_address;
    @SerializedName("commissioner_mobile")
    public String commissioner_mobile;
    @SerializedName("commissioner_email")
    public String commissioner_email;


    /**
     * The image value is stored as whatever text the JSON carries for this key; nothing in this
     * class loads, resolves or checks it.
     */
    @SerializedName("commissioner_image")
    public String commissioner_image;

    public String getcommissioner_id() {
        return commissioner_id;
    }

    public void setcommissioner_id(String commissioner_id) {
        this.commissioner_id = commissioner_id;
    }

    public String getcommissioner_name() {
        return commissioner_name;
    }

    public void setcommissioner_name(String commissioner_name) {
        this.commissioner_name = commissioner_name;
    }

    public String getcommissioner_mobile() {
        return commissioner_mobile;
    }

    public void setcommissioner_mobile(String commissioner_mobile) {
        this.commissioner_mobile = commissioner_mobile;
    }

    public String getcommissioner_email() {
        return commissioner_email;
    }

    public void setcommissioner_email(String commissioner_email) {
        this.commissioner_email = commissioner_email;
    }


    public String getcommissioner_address() {
        return commissioner_address;
    }

    public void setcommissioner_address(String commissioner_address) {
        this.commissioner_address = commissioner_address;
    }

    public String getcommissioner_image() {
        return commissioner_image;
    }

    public void setcommissioner_image(String commissioner_image) {
        this.commissioner_image = commissioner_image;
    }

}
