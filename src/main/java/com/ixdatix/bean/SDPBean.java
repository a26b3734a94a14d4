/*
 * Gson data holder for one post: each field is filled from the JSON key named in its
 * SerializedName, and a key the answer lacks leaves the field null. Every value is kept as text,
 * including the counts, the dates and the flags, so a caller has to parse them before doing
 * arithmetic or comparisons. The setters let code change a post in place. DataHelper serializes
 * the whole object with Gson, so a changed value is stored only when the posts are saved again.
 */
package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post (college post or student wall post) with its poster, text, type (t text, i image, v video, d document,
 * a audio), files, like and comment counts, the user's like/fav flags ("1"/"0") and its latest comment.
 */
public class SDPBean {
    /**
     * The key DataHelper stores each post under; saving two posts with the same id keeps only the
     * later one.
     */
    @SerializedName("post_id")
    public String post_id;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("user_name")
    public String user_name;

    @SerializedName("user_image")
    public String user_image;

    @SerializedName("post_desc")
    public String post_desc;

    /**
     * A single letter of the kind listed in the class comment; a caller choosing a layout must
     * handle any other or null value itself.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("files")
    public String files;

    @SerializedName("file_list")
    public String file_list;

    @SerializedName("create_date")
    public String create_date;

    /**
     * Counts arrive as text, e.g. "12"; Integer.parseInt throws on null or on non-numeric text.
     */
    @SerializedName("total_like")
    public String total_like;

    @SerializedName("total_comment")
    public String total_comment;

    /**
     * Compare with "1" rather than parse, since null and other text are possible.
     */
    @SerializedName("like")
    public String like;

    @SerializedName("fav")
    public String fav;

    /**
     * These three fields describe the single newest comment and stay null when the JSON has no
     * such keys.
     */
    @SerializedName("last_comment_id")
    public String last_comment_id;

    @SerializedName("last_comment")
    public String last_comment;

    @SerializedName("last_cooment_user")
    public String last_cooment_user;

    @SerializedName("image")
    public String image;

    /**
     * The post's file URLs, split from files or file_list by the list that loads the post (not a JSON key).
     */
    public List<String> fileList;

    /**
     * fileList is neither annotated nor transient, so Gson writes and reads it under the key
     * fileList; the JSON DataHelper stores keeps the split list, and selectPost restores it
     * without splitting again.
     */
    public List<String> getFileList() {
        return fileList;
    }

    /**
     * Until a caller sets it, fileList is null, because the server's keys never fill it.
     */
    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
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

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getPost_desc() {
        return post_desc;
    }

    public void setPost_desc(String post_desc) {
        this.post_desc = post_desc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getFile_list() {
        return file_list;
    }

    public void setFile_list(String file_list) {
        this.file_list = file_list;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getTotal_like() {
        return total_like;
    }

    /**
     * A local like or unlike can update total_like and like together here, so that a later save
     * and reload shows the same state.
     */
    public void setTotal_like(String total_like) {
        this.total_like = total_like;
    }

    public String getTotal_comment() {
        return total_comment;
    }

    public void setTotal_comment(String total_comment) {
        this.total_comment = total_comment;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public String getLast_comment_id() {
        return last_comment_id;
    }

    public void setLast_comment_id(String last_comment_id) {
        this.last_comment_id = last_comment_id;
    }

    public String getLast_comment() {
        return last_comment;
    }

    public void setLast_comment(String last_comment) {
        this.last_comment = last_comment;
    }

    public String getLast_cooment_user() {
        return last_cooment_user;
    }

    public void setLast_cooment_user(String last_cooment_user) {
        this.last_cooment_user = last_cooment_user;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
