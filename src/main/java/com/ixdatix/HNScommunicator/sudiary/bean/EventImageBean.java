/*
 * Carries one image entry for an event. Gson fills event_image_id and event_image from the JSON
 * keys named in the annotations.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class EventImageBean {
    @SerializedName("event_image_id")
    public String event_image_id;

    @SerializedName("event_image")
    public String event_image;


    /**
     * Declaring the one-argument constructor removes Java's implicit default one, so this empty
     * constructor keeps the no-argument new EventImageBean() available.
     */
    public EventImageBean() {
    }

    public String getImageId() {
        return event_image_id;
    }

    public void setImageId(String event_image_id) {
        this.event_image_id = event_image_id;
    }

    public String getEventImg() {
        return event_image;
    }

    public void setEventImg(String event_image) {
        this.event_image = event_image;
    }
    /**
     * Sets only the image; event_image_id stays null until setImageId is called.
     */
    public EventImageBean(String event_image_)
    {
        this.event_image = event_image_;

    }

}
