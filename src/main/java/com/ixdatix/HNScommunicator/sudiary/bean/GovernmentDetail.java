/*
 * Holds one college's contact record for Gson. Each @SerializedName string names the JSON key read
 * into the field beneath it. All fields are public Strings that start as null, and a key Gson does
 * not find leaves its field null, so readers should expect nulls. Getters and setters read and
 * write the same fields with no checks or conversion, so direct field access and accessor calls
 * always agree.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class GovernmentDetail {
    /**
     * Only the annotation string must match the incoming key; the Java field name can be changed
     * without affecting Gson.
     */
    @SerializedName("government_college_id")
    public String government_college_id;
    @SerializedName("government_college_name")
    public String government_college_name;
    @SerializedName("government_college_principal")
    public String government_college_principal;
    @SerializedName("government_college_city")
    public String government_college_city;

    @SerializedName("government_college_address")
    public String government_college_address;
    /**
     * Mobile and phone numbers are plain Strings, so their text is kept as received and any
     * numeric use or formatting is left to callers.
     */
    @SerializedName("government_college_mobile_no")
    public String government_college_mobile_no;
    @SerializedName("government_college_phone_no")
    public String government_college_phone_no;
    @SerializedName("government_college_email")
    public String government_college_email;

    /**
     * These accessors add nothing beyond field access; a null field is returned as null.
     */
    public String getGovernment_college_id() {
        return government_college_id;
    }

    public void setGovernment_college_id(String government_college_id) {
        this.government_college_id = government_college_id;
    }

    public String getGovernment_college_name() {
        return government_college_name;
    }

    public void setGovernment_college_name(String government_college_name) {
        this.government_college_name = government_college_name;
    }

    public String getGovernment_college_principal() {
        return government_college_principal;
    }

    public void setGovernment_college_principal(String government_college_principal) {
        this.government_college_principal = government_college_principal;
    }

    public String getGovernment_college_city() {
        return government_college_city;
    }

    public void setGovernment_college_city(String government_college_city) {
        this.government_college_city = government_college_city;
    }

    public String getGovernment_college_address() {
        return government_college_address;
    }

    public void setGovernment_college_address(String government_college_address) {
        this.government_college_address = government_college_address;
    }

    public String getGovernment_college_mobile_no() {
        return government_college_mobile_no;
    }

    public void setGovernment_college_mobile_no(String government_college_mobile_no) {
        this.government_college_mobile_no = government_college_mobile_no;
    }

    public String getGovernment_college_phone_no() {
        return government_college_phone_no;
    }

    public void setGovernment_college_phone_no(String government_college_phone_no) {
        this.government_college_phone_no = government_college_phone_no;
    }

    public String getGovernment_college_email() {
        return government_college_email;
    }

    public void setGovernment_college_email(String government_college_email) {
        this.government_college_email = government_college_email;
    }

}
