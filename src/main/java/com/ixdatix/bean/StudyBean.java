package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A StudyTube video of one subject, bound by the video_id, sub_id, sub_name, title, desc, url and
 * fav keys. fav is "1" when the signed-in user has it among favourites.
 */
public class StudyBean {
    @SerializedName("video_id")
    public String video_id;

    @SerializedName("sub_id")
    public String sub_id;

    @SerializedName("sub_name")
    public String sub_name;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("url")
    public String url;

    @SerializedName("fav")
    public String fav;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }
}
