/*
 * Plain Gson holder for one university row; UniversitiesAdapter shows getUniversity_name as each
 * row's text.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One university of the directory list, bound by the university_id and university_name keys.
 */
public class Universities {
    /**
     * Gson fills this field from the university_id key; the id stays a String, so compare ids with
     * equals.
     */
    @SerializedName("university_id")
    public String university_id;

    @SerializedName("university_name")
    public String university_name;

    public String getUniversity_id() {
        return university_id;
    }

    public void setUniversity_id(String university_id) {
        this.university_id = university_id;
    }

    /**
     * May be null when the key is missing from the response, since no setter or constructor checks
     * it.
     */
    public String getUniversity_name() {
        return university_name;
    }

    public void setUniversity_name(String university_name) {
        this.university_name = university_name;
    }
}
