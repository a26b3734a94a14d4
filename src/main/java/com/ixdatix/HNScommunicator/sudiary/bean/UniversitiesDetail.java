/*
 * Plain holder for one university member's details: Gson maps each member_* key to the field of
 * the same name, and each getter and setter reads or writes that field as it stands.
 * UniversitiesAdapter takes a list of these and keeps it in universitiesDetailList, but the rows
 * it draws come from its Universities list.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One member of a university, stored in UniversityDetailInfoMaster. The member_* keys follow
 * the getter names; no response in the code parses this bean yet.
 */
public class UniversitiesDetail {
    /**
     * Every field is a public String with no check, so any of them may be null or empty; callers
     * must test before use.
     */
    @SerializedName("member_id")
    public String member_id;

    @SerializedName("member_name")
    public String member_name;

    @SerializedName("member_mobile")
    public String member_mobile;

    @SerializedName("member_email")
    public String member_email;

    @SerializedName("member_address")
    public String member_address;

    @SerializedName("member_image")
    public String member_image;

    /**
     * The id is text, not a number, so two members match only when the strings are equal.
     */
    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
    }

    public String getMember_email() {
        return member_email;
    }

    public void setMember_email(String member_email) {
        this.member_email = member_email;
    }

    public String getMember_address() {
        return member_address;
    }

    public void setMember_address(String member_address) {
        this.member_address = member_address;
    }

    /**
     * Returned as stored, with no trimming or default; an empty or null value means no picture was
     * given.
     */
    public String getMember_image() {
        return member_image;
    }

    public void setMember_image(String member_image) {
        this.member_image = member_image;
    }
}
