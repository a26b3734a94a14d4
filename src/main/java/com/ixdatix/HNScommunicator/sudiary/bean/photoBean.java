/*
 * Holds one event record parsed by Gson, with id, image, department, name, date and description
 * each bound to an "event_" JSON key by its SerializedName annotation. Gson sets fields by
 * reflection, so it fills the private event_image like the public ones. The date stays a String,
 * so sorting or comparing events by date needs parsing first.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class photoBean
{
    @SerializedName("event_id")
	public String event_id;

    @SerializedName("event_image")
    private String event_image;

    /**
     * The field is named department but reads the "event_department" key, and its accessors are
     * getdepartment and setdepartment.
     */
    @SerializedName("event_department")
    public String department;

    @SerializedName("event_name")
    public String event_name;

    @SerializedName("event_date")
	public String event_date;

    @SerializedName("event_description")
	public String event_description;

    public String getEventImg() {
        return event_image;
    }

    public void setEventImg(String event_image) {
        this.event_image = event_image;
    }

    public String getdepartment() {
        return department;
    }

    public void setdepartment(String department) {
        this.department = department;
    }

    public String getEvent_id()
	{
		return this.event_id;
	}
	public void setEvent_id(String event_id)
	{
		this.event_id=event_id;
	}
	public String getEvent_Name()
	{
		return this.event_name;
	}
	public void setEvent_Name(String event_name)
	{
		this.event_name=event_name;
	}
	public String getEvent_Date()
	{
		return this.event_date;
	}
	public void setEvent_Date(String event_date)
	{
		this.event_date=event_date;
	}
	public String getEvent_Description()
	{
		return this.event_description;
	}
	public void setEvent_Description(String event_description)
	{
		this.event_description=event_description;
	}
}
