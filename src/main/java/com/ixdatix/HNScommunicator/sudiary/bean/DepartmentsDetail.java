/*
 * Holds one department member's record as Gson maps it: course, teacher name, designation, contact
 * details and image. Each @SerializedName string names the JSON key read into the field below it.
 * Every field is a public String, null until set, and stays null when the key is missing. The
 * getters and setters, written here with a capital after get/set, touch the fields directly with
 * no checks, so field access and accessor calls are interchangeable.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class DepartmentsDetail {

    /**
     * The id is kept as a String, so any ordering or comparison on it is textual. For example,
     * "10" sorts before "9" under String ordering.
     */
    @SerializedName("department_member_id")
    public String department_member_id;
    @SerializedName("department_member_course_name")
    public String department_member_course_name;
    @SerializedName("department_member_teacher_name")
    public String department_member_teacher_name;
    @SerializedName("department_member_designation")
    public String department_member_designation;
    /**
     * Mobile and email are stored unvalidated as text; an empty or malformed value passes through
     * exactly as received.
     */
    @SerializedName("department_member_mobile")
    public String department_member_mobile;
    @SerializedName("department_member_email")
    public String department_member_email;
    /**
     * The image field holds the raw string from the JSON; nothing here fetches or verifies it.
     */
    @SerializedName("department_member_image")
    public String department_member_image;

    public String getDepartment_member_id() {
        return department_member_id;
    }

    public void setDepartment_member_id(String department_member_id) {
        this.department_member_id = department_member_id;
    }

    public String getDepartment_member_course_name() {
        return department_member_course_name;
    }

    public void setDepartment_member_course_name(String department_member_course_name) {
        this.department_member_course_name = department_member_course_name;
    }

    public String getDepartment_member_teacher_name() {
        return department_member_teacher_name;
    }

    public void setDepartment_member_teacher_name(String department_member_teacher_name) {
        this.department_member_teacher_name = department_member_teacher_name;
    }

    public String getDepartment_member_designation() {
        return department_member_designation;
    }

    public void setDepartment_member_designation(String department_member_designation) {
        this.department_member_designation = department_member_designation;
    }

    public String getDepartment_member_mobile() {
        return department_member_mobile;
    }

    public void setDepartment_member_mobile(String department_member_mobile) {
        this.department_member_mobile = department_member_mobile;
    }

    public String getDepartment_member_email() {
        return department_member_email;
    }

    public void setDepartment_member_email(String department_member_email) {
        this.department_member_email = department_member_email;
    }

    public String getDepartment_member_image() {
        return department_member_image;
    }

    public void setDepartment_member_image(String department_member_image) {
        this.department_member_image = department_member_image;
    }

}
