/*
 * Gson data holder shared by several server answers, so any one answer fills only some of its
 * fields. A ver row or a message row leaves every other field null, and a user row leaves those
 * two null. Code that reads a field must therefore know which call produced the object. All values
 * are plain text, ids and dates included, and Gson maps each one by the key in its SerializedName.
 */
package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user row as login, display_user_profile, update_user, update_user_profile_pic and the result
 * calls answer it; also the one-key rows of sel_app_version (ver) and of a refused registration
 * (message).
 */
public class UserBean {
    /**
     * Text, not a number; compare ids with equals, because == would compare references.
     */
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("mobile_no")
    public String mobile_no;

    @SerializedName("gender")
    public String gender;

    @SerializedName("city")
    public String city;

    @SerializedName("education")
    public String education;

    @SerializedName("dob")
    public String dob;

    /**
     * Holds the id of a StreamBean row, while streem holds its own text; keep the two in step when
     * either is set by hand.
     */
    @SerializedName("streem_id")
    public String streem_id;

    @SerializedName("streem")
    public String streem;

    @SerializedName("sem")
    public String sem;

    @SerializedName("enr_no")
    public String enr_no;

    @SerializedName("roll_no")
    public String roll_no;

    /**
     * The JSON key itself begins with an underscore, so renaming this field without keeping the
     * SerializedName value would leave it null.
     */
    @SerializedName("_class")
    public String _class;

    /**
     * Filled only by answers that include emp_id; for the other answers it stays null.
     */
    @SerializedName("emp_id")
    public String emp_id;

    @SerializedName("college_id")
    public String college_id;

    @SerializedName("collage_name")
    public String collage_name;

    @SerializedName("type")
    public String type;

    @SerializedName("image")
    public String image;

    /**
     * Raw text as received; a reader splits it itself, and null here means the answer had no such
     * key.
     */
    @SerializedName("video_master")
    public String video_master;

    @SerializedName("talk")
    public String talk;

    /**
     * Set only on the sel_app_version row, whose other fields are null.
     */
    @SerializedName("ver")
    public String ver;

    /**
     * Set only when the answer carries a message key, as the refused registration does; a user row
     * leaves it null, so a null check can separate the two shapes.
     */
    @SerializedName("message")
    public String message;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getStreem_id() {
        return streem_id;
    }

    public void setStreem_id(String streem_id) {
        this.streem_id = streem_id;
    }

    public String getStreem() {
        return streem;
    }

    public void setStreem(String streem) {
        this.streem = streem;
    }

    public String getSem() {
        return sem;
    }

    public void setSem(String sem) {
        this.sem = sem;
    }

    public String getEnr_no() {
        return enr_no;
    }

    public void setEnr_no(String enr_no) {
        this.enr_no = enr_no;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    /**
     * The getter and setter keep the underscore name, so bean tools that derive property names see
     * it under that name.
     */
    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getCollege_id() {
        return college_id;
    }

    public void setCollege_id(String college_id) {
        this.college_id = college_id;
    }

    public String getCollage_name() {
        return collage_name;
    }

    public void setCollage_name(String collage_name) {
        this.collage_name = collage_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideo_master() {
        return video_master;
    }

    public void setVideo_master(String video_master) {
        this.video_master = video_master;
    }

    public String getTalk() {
        return talk;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    /**
     * Text compared as the server sent it; ordering versions needs parsing, because comparing
     * strings puts "10" before "9".
     */
    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
