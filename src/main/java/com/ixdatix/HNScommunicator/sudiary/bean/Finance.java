/*
 * Holds one person's record with id, name, address, mobile, email and image, mapped by Gson
 * through the @SerializedName key on each field. The fields are public Strings, null by default
 * and left null when a key is absent. Getters and setters read and write them directly with no
 * checks.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Finance {

    /**
     * Gson binds by the annotation string, so renaming the Java field is harmless while changing
     * this string breaks parsing.
     */
    @SerializedName("finance_id")
    public String finance_id;

    @SerializedName("finance_name")
    public String finance_name;

    @SerializedName("finance_address")
    public String finance_address;
    @SerializedName("finance_mobile")
    public String finance_mobile;
    @SerializedName("finance_email")
    public String finance_email;


    /**
     * The image value is stored as raw text; nothing here resolves or validates it.
     */
    @SerializedName("finance_image")
    public String finance_image;

    public String getfinance_id() {
        return finance_id;
    }

    public void setfinance_id(String finance_id) {
        this.finance_id = finance_id;
    }

    public String getfinance_name() {
        return finance_name;
    }

    public void setfinance_name(String finance_name) {
        this.finance_name = finance_name;
    }

    public String getfinance_mobile() {
        return finance_mobile;
    }

    public void setfinance_mobile(String finance_mobile) {
        this.finance_mobile = finance_mobile;
    }

    public String getfinance_email() {
        return finance_email;
    }

    public void setfinance_email(String finance_email) {
        this.finance_email = finance_email;
    }


    public String getfinance_address() {
        return finance_address;
    }

    public void setfinance_address(String finance_address) {
        this.finance_address = finance_address;
    }

    public String getfinance_image() {
        return finance_image;
    }

    public void setfinance_image(String finance_image) {
        this.finance_image = finance_image;
    }

}
