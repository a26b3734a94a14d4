/*
 * Holds one post with id, name, image, type, description and date, bound for Gson by the annotated
 * keys. Every field is a public String, null until set and left null when its key is missing. The
 * accessors read and write the fields without checks, and they appear in a different order from
 * the field declarations.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class PostInfoBean {


    @SerializedName("post_id")
    public String post_id;

    @SerializedName("post_name")
    public String post_name;

    @SerializedName("post_image")
    public String post_image;

    /**
     * The type is a free String with no fixed set of values enforced here, so any text the JSON
     * carries is accepted.
     */
    @SerializedName("post_type")
    public String post_type;

    @SerializedName("post_description")
    public String post_description;

    /**
     * The date stays unparsed text, so sorting by it compares strings.
     */
    @SerializedName("post_date")
    public String post_date;

    public String getpost_image() {
        return post_image;
    }

    public void setpost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getpost_type() {
        return post_type;
    }

    public void setpost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getpost_description() {
        return post_description;
    }

    public void setpost_description(String post_description) {
        this.post_description = post_description;
    }

    public String getpost_date() {
        return post_date;
    }

    public void setpost_date(String post_date) {
        this.post_date = post_date;
    }

    public String getpost_id() {
        return post_id;
    }

    public void setpost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getpost_name() {
        return post_name;
    }

    public void setpost_name(String post_name) {
        this.post_name = post_name;
    }


}
