package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A college event as dis_user_wise_event and select_event_detail answer it: count is the number of
 * interested users as a decimal string, ins_status "1" when the signed-in user is interested, "0"
 * when not, and create_by the name of the staff member who uploaded it.
 */
public class EventBean {
    @SerializedName("event_id")
    public String event_id;

    @SerializedName("event_name")
    public String event_name;

    @SerializedName("desc")
    public String desc;

    @SerializedName("image")
    public String image;

    @SerializedName("count")
    public String count;

    @SerializedName("ins_status")
    public String ins_status;

    @SerializedName("create_by")
    public String create_by;

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIns_status() {
        return ins_status;
    }

    public void setIns_status(String ins_status) {
        this.ins_status = ins_status;
    }

    public String getCreate_by() {
        return create_by;
    }
}
