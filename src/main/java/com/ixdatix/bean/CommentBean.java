/*
 * Holds one comment as plain strings that Gson fills from JSON by the keys in the annotations;
 * nothing is parsed or checked, so a missing key leaves its field null.
 */
package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post, bound by the comment_id, post_id, user_id, user_name, image, comment and create_date keys.
 */
public class CommentBean {
    /**
     * comment_id is the comment's own key; post_id names the post it belongs to.
     */
    @SerializedName("comment_id")
    public String comment_id;

    @SerializedName("post_id")
    public String post_id;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("user_name")
    public String user_name;

    @SerializedName("image")
    public String image;

    @SerializedName("comment")
    public String comment;

    /**
     * The date stays the server's text; nothing here parses it or adjusts a time zone.
     */
    @SerializedName("create_date")
    public String create_date;


    /**
     * The fields are public and also have getters and setters, which read and write the same
     * values, so code may use either.
     */
    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
