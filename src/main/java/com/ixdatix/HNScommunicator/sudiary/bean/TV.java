/*
 * Represents one TV channel contact, filled by Gson from the JSON keys named in each field's
 * SerializedName annotation. It keeps the channel name and a separate person name, plus mobile,
 * address and fax. All are Strings that may be null when the JSON omits the key. Nothing is parsed
 * or checked here, so numbers such as the fax arrive exactly as the server sent them.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class TV
{
    @SerializedName("tv_channel_id")
	public String tv_channel_id;

    @SerializedName("tv_channel_name")
	public String tv_channel_name;

    @SerializedName("tv_channel_mobile")
	public String tv_channel_mobile;

    /**
     * This value is read from its own key, separate from tv_channel_name, so one can be present
     * while the other is null.
     */
    @SerializedName("tv_channel_person_name")
	public String tv_channel_person_name;

    @SerializedName("tv_channel_address")
	public String tv_channel_address;

    @SerializedName("tv_channel_fax")
	public String tv_channel_fax;

	public String getTv_channel_id()
	{
		return this.tv_channel_id;
	}
	public void setTv_channel_id(String tv_channel_id)
	{
		this. tv_channel_id=tv_channel_id;
	}
	public String getTv_channel_name()
	{
		return this.tv_channel_name;
	}
	public void setTv_channel_name(String tv_channel_name)
	{
		this. tv_channel_name=tv_channel_name;
	}
	public String getTv_channel_mobile()
	{
		return this.tv_channel_mobile;
	}
	public void setTv_channel_mobile(String tv_channel_mobile)
	{
		this. tv_channel_mobile=tv_channel_mobile;
	}
	public String getTv_channel_person_name()
	{
		return this.tv_channel_person_name;
	}
	public void setTv_channel_person_name(String tv_channel_person_name)
	{
		this. tv_channel_person_name=tv_channel_person_name;
	}
	public String getTv_channel_address()
	{
		return this.tv_channel_address;
	}
	public void setTv_channel_address(String tv_channel_address)
	{
		this. tv_channel_address=tv_channel_address;
	}
	public String getTv_channel_fax()
	{
		return this.tv_channel_fax;
	}
	public void setTv_channel_fax(String tv_channel_fax)
	{
		this.tv_channel_fax=tv_channel_fax;
	}
}
