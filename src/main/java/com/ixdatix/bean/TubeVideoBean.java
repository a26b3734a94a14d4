package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What a YourTube and a StudyTube video share, bound by the video_id, title, desc, url and fav
 * keys. url is the YouTube link; fav is "1" when the signed-in user has it among favourites.
 */
public abstract class TubeVideoBean {
    @SerializedName("video_id")
    public String video_id;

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
