/*
 * Carries one vise entry that Gson parses, with each public field bound to the key in its
 * SerializedName annotation. It has the same id, name, duration and image shape as Provice but
 * reads unprefixed keys such as "vise_id". All values are Strings and stay null when their key is
 * missing.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Vice
{
    @SerializedName("vise_id")
	public String vise_id;

    @SerializedName("vise_name")
	public String vise_name;

    @SerializedName("vise_duration")
	public String vise_duration;

    @SerializedName("vise_image")
	public String vise_image;

	public String getVise_id()
	{
		return this.vise_id;
	}
	public void setVise_id(String vise_id)
	{
		this. vise_id=vise_id;
	}
	public String getVise_name()
	{
		return this.vise_name;
	}
	public void setVise_name(String vise_name)
	{
		this. vise_name=vise_name;
	}
	public String getVise_duration()
	{
		return this.vise_duration;
	}
	public void setVise_duration(String vise_duration)
	{
		this.vise_duration=vise_duration;
	}
	public String getVise_image()
	{
		return this.vise_image;
	}
	public void setVise_image(String vise_image) {
		this.vise_image = vise_image;
	}
}
