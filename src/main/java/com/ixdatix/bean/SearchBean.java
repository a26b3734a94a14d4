package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A global_search hit: the item's id, what kind it is (action post/video/event/channel, the
 * same words AllMainActivity routes by), its title and the text the search matched.
 */
public class SearchBean {
    @SerializedName("id")
    public String id;

    @SerializedName("action")
    public String action;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
