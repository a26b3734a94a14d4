/*
 * Holds one college's contact record in a form Gson can map. Each @SerializedName value is the
 * JSON key that Gson reads into, and writes from, the field beneath it. Every field is a public
 * String that starts as null. If Gson finds no key for a field, that field stays null, and callers
 * reading the getters must allow for it. The get/set pairs read and write these same fields with
 * no checks or conversion, so direct field access and the accessors always see one shared value.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class AffiliatedDetail {
    /**
     * Gson matches on the annotation string, not the field name. Renaming the field alone keeps
     * the mapping, but editing this string breaks it.
     */
    @SerializedName("affiliated_college_id")
    public String affiliated_college_id;
    @SerializedName("affiliated_college_name")
    public String affiliated_college_name;
    @SerializedName("affiliated_college_principal")
    public String affiliated_college_principal;
    @SerializedName("affiliated_college_city")
    public String affiliated_college_city;

    @SerializedName("affiliated_college_address")
    public String affiliated_college_address;
    /**
     * Mobile and phone numbers are held as String, so separators or leading characters in the text
     * are kept, and any numeric use falls to the caller.
     */
    @SerializedName("affiliated_college_mobile_no")
    public String affiliated_college_mobile_no;
    @SerializedName("affiliated_college_phone_no")
    public String affiliated_college_phone_no;
    @SerializedName("affiliated_college_email")
    public String affiliated_college_email;

    /**
     * The accessor names keep the field's own underscored spelling after get/set rather than camel
     * case.
     */
    public String getaffiliated_college_id() {
        return affiliated_college_id;
    }

    public void setaffiliated_college_id(String affiliated_college_id) {
        this.affiliated_college_id = affiliated_college_id;
    }

    public String getaffiliated_college_name() {
        return affiliated_college_name;
    }

    public void setaffiliated_college_name(String affiliated_college_name) {
        this.affiliated_college_name = affiliated_college_name;
    }

    public String getaffiliated_college_principal() {
        return affiliated_college_principal;
    }

    public void setaffiliated_college_principal(String affiliated_college_principal) {
        this.affiliated_college_principal = affiliated_college_principal;
    }

    public String getaffiliated_college_city() {
        return affiliated_college_city;
    }

    public void setaffiliated_college_city(String affiliated_college_city) {
        this.affiliated_college_city = affiliated_college_city;
    }

    public String getaffiliated_college_address() {
        return affiliated_college_address;
    }

    public void setaffiliated_college_address(String affiliated_college_address) {
        this.affiliated_college_address = affiliated_college_address;
    }

    public String getaffiliated_college_mobile_no() {
        return affiliated_college_mobile_no;
    }

    public void setaffiliated_college_mobile_no(String affiliated_college_mobile_no) {
        this.affiliated_college_mobile_no = affiliated_college_mobile_no;
    }

    public String getaffiliated_college_phone_no() {
        return affiliated_college_phone_no;
    }

    public void setaffiliated_college_phone_no(String affiliated_college_phone_no) {
        this.affiliated_college_phone_no = affiliated_college_phone_no;
    }

    public String getaffiliated_college_email() {
        return affiliated_college_email;
    }

    public void setaffiliated_college_email(String affiliated_college_email) {
        this.affiliated_college_email = affiliated_college_email;
    }
}
