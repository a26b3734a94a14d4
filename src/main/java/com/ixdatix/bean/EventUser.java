package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A user in a list of people (liked a post, interested in an event), bound by the user_id, user_name and image keys.
 */
public class EventUser {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("user_name")
    public String user_name;

    @SerializedName("image")
    public String image;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
