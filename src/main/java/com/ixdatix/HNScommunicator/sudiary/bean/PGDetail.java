/*
 * Holds one college's contact record in a form Gson maps. Each @SerializedName string is the JSON
 * key read into the field below it. The fields are public Strings that start as null, and a
 * missing key leaves its field null. The get/set pairs read and write these same fields with no
 * checks or conversion, so field access and accessor calls always return the same value.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class PGDetail {

    /**
     * Gson matches on the annotation string, so editing it changes which JSON key fills this
     * field, while renaming the field does not.
     */
    @SerializedName("pg_college_id")
    public String pg_college_id;
    @SerializedName("pg_college_name")
    public String pg_college_name;
    @SerializedName("pg_college_principal")
    public String pg_college_principal;
    @SerializedName("pg_college_city")
    public String pg_college_city;

    @SerializedName("pg_college_address")
    public String pg_college_address;
    /**
     * Mobile and phone numbers are held as text, keeping any separators or leading characters as
     * received.
     */
    @SerializedName("pg_college_mobile_no")
    public String pg_college_mobile_no;
    @SerializedName("pg_college_phone_no")
    public String pg_college_phone_no;
    @SerializedName("pg_college_email")
    public String pg_college_email;

    /**
     * The accessors return null for any field Gson left unset, so callers must check before use.
     */
    public String getpg_college_id() {
        return pg_college_id;
    }

    public void setpg_college_id(String pg_college_id) {
        this.pg_college_id = pg_college_id;
    }

    public String getpg_college_name() {
        return pg_college_name;
    }

    public void setpg_college_name(String pg_college_name) {
        this.pg_college_name = pg_college_name;
    }

    public String getpg_college_principal() {
        return pg_college_principal;
    }

    public void setpg_college_principal(String pg_college_principal) {
        this.pg_college_principal = pg_college_principal;
    }

    public String getpg_college_city() {
        return pg_college_city;
    }

    public void setpg_college_city(String pg_college_city) {
        this.pg_college_city = pg_college_city;
    }

    public String getpg_college_address() {
        return pg_college_address;
    }

    public void setpg_college_address(String pg_college_address) {
        this.pg_college_address = pg_college_address;
    }

    public String getpg_college_mobile_no() {
        return pg_college_mobile_no;
    }

    public void setpg_college_mobile_no(String pg_college_mobile_no) {
        this.pg_college_mobile_no = pg_college_mobile_no;
    }

    public String getpg_college_phone_no() {
        return pg_college_phone_no;
    }

    public void setpg_college_phone_no(String pg_college_phone_no) {
        this.pg_college_phone_no = pg_college_phone_no;
    }

    public String getpg_college_email() {
        return pg_college_email;
    }

    public void setpg_college_email(String pg_college_email) {
        this.pg_college_email = pg_college_email;
    }

}
