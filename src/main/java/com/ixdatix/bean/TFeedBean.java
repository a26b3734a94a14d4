package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One management talk (trustee feedback) posted by staff: title, text (desc), the image URL and
 * file name when an image was sent (both absent otherwise), and the posting date.
 */
public class TFeedBean {
    @SerializedName("f_id")
    public String f_id;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("image")
    public String image;

    @SerializedName("image_name")
    public String image_name;

    @SerializedName("create_date")
    public String create_date;

    public String getF_id() {
        return f_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getImage_name() {
        return image_name;
    }

    public String getCreate_date() {
        return create_date;
    }
}
