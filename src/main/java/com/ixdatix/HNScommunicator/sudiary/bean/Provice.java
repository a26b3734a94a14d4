/*
 * Holds one pro_vise entry that Gson reads from JSON, with each public field matched to the key in
 * its SerializedName annotation. Duration and image are kept as plain Strings, so no date or URL
 * checks happen here, and a missing key leaves its field null.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Provice
{
    @SerializedName("pro_vise_id")
	public String pro_vise_id;

    @SerializedName("pro_vise_name")
	public String pro_vise_name;

    @SerializedName("pro_vise_duration")
	public String pro_vise_duration;

    @SerializedName("pro_vise_image")
	public String pro_vise_image;

	public String getPro_vise_id()
	{
		return this.pro_vise_id;
	}
	public void setPro_vise_id(String pro_vise_id)
	{
		this. pro_vise_id=pro_vise_id;
	}
	public String getPro_vise_name()
	{
		return this.pro_vise_name;
	}
	public void setPro_vise_name(String pro_vise_name)
	{
		this. pro_vise_name=pro_vise_name;
	}
	public String getPro_vise_duration()
	{
		return this.pro_vise_duration;
	}
	public void setPro_vise_duration(String pro_vise_duration)
	{
		this.pro_vise_duration=pro_vise_duration;
	}
	public String getPro_vise_image()
	{
		return this.pro_vise_image;
	}
	public void setPro_vise_image(String pro_vise_image)
	{
		this.pro_vise_image=pro_vise_image;
	}
}
