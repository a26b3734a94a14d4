/*
 * Holds one person's record with id, name, address, mobile, email and image, bound for Gson by the
 * @SerializedName keys on each field. All fields are public Strings defaulting to null, which is
 * also what a missing key leaves behind. The accessors only read or write those fields, with no
 * validation.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Facs {

    /**
     * The annotation string is the JSON key Gson uses, so changing it, not renaming the field, is
     * what alters parsing.
     */
    @SerializedName("academic_id")
    public String academic_id;

    @SerializedName("academic_name")
    public String academic_name;

    @SerializedName("academic_address")
    public String academic_address;
    @SerializedName("academic_mobile")
    public String academic_mobile;
    @SerializedName("academic_email")
    public String academic_email;


    /**
     * The image string is kept exactly as received; this class neither loads nor checks it.
     */
    @SerializedName("academic_image")
    public String academic_image;

    public String getacademic_id() {
        return academic_id;
    }

    public void setacademic_id(String academic_id) {
        this.academic_id = academic_id;
    }

    public String getacademic_name() {
        return academic_name;
    }

    public void setacademic_name(String academic_name) {
        this.academic_name = academic_name;
    }

    public String getacademic_mobile() {
        return academic_mobile;
    }

    public void setacademic_mobile(String academic_mobile) {
        this.academic_mobile = academic_mobile;
    }

    public String getacademic_email() {
        return academic_email;
    }

    public void setacademic_email(String academic_email) {
        this.academic_email = academic_email;
    }


    public String getacademic_address() {
        return academic_address;
    }

    public void setacademic_address(String academic_address) {
        this.academic_address = academic_address;
    }

    public String getacademic_image() {
        return academic_image;
    }

    public void setacademic_image(String academic_image) {
        this.academic_image = academic_image;
    }

}
