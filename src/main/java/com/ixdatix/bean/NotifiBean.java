/*
 * Holds one notification as strings that Gson fills by the annotated keys, with a getter and
 * setter per field and no checks, so absent keys leave nulls.
 */
package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A notification as display_notification answers it: what happened (title, message, date) and the
 * item it leads to (action post/video/event/channel and that item's id).
 */
public class NotifiBean {
    /**
     * n_id is the notification's own key and differs from id, which names the item the action
     * leads to.
     */
    @SerializedName("n_id")
    public String n_id;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("action")
    public String action;

    @SerializedName("id")
    public String id;

    /**
     * Kept as the server's text; nothing here parses it as a date.
     */
    @SerializedName("create_date")
    public String create_date;

    public String getN_id() {
        return n_id;
    }

    public void setN_id(String n_id) {
        this.n_id = n_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
