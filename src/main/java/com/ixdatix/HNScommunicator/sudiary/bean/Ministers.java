/*
 * Holds one person's record with id, name, address, mobile, email and image, bound for Gson by the
 * @SerializedName key on each field. All fields are public Strings that stay null when their key
 * is absent. The accessors read and write the fields directly and validate nothing.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Ministers {

    /**
     * Gson reads the key named in this annotation, so this string, not the field name, must match
     * the JSON.
     */
    @SerializedName("minister_id")
    public String minister_id;

    @SerializedName("minister_name")
    public String minister_name;

    @SerializedName("minister_address")
    public String minister_address;
    @SerializedName("minister_mobile")
    public String minister_mobile;
    @SerializedName("minister_email")
    public String minister_email;


    /**
     * The image field holds the JSON's text as is; no loading or checking happens in this class.
     */
    @SerializedName("minister_image")
    public String minister_image;

    public String getminister_id() {
        return minister_id;
    }

    public void setminister_id(String minister_id) {
        this.minister_id = minister_id;
    }

    public String getminister_name() {
        return minister_name;
    }

    public void setminister_name(String minister_name) {
        this.minister_name = minister_name;
    }

    public String getminister_mobile() {
        return minister_mobile;
    }

    public void setminister_mobile(String minister_mobile) {
        this.minister_mobile = minister_mobile;
    }

    public String getminister_email() {
        return minister_email;
    }

    public void setminister_email(String minister_email) {
        this.minister_email = minister_email;
    }


    public String getminister_address() {
        return minister_address;
    }

    public void setminister_address(String minister_address) {
        this.minister_address = minister_address;
    }

    public String getminister_image() {
        return minister_image;
    }

    public void setminister_image(String minister_image) {
        this.minister_image = minister_image;
    }

}
