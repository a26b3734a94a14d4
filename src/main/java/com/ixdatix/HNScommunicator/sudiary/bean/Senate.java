/*
 * Describes one senate member as parsed by Gson, with each public field matched to the key in its
 * SerializedName annotation. All six values are plain Strings, the member id, mobile and image
 * included, so ids are compared as text: "07" and "7" count as different. Missing keys leave
 * fields null, and the accessors only read and write the fields without adding checks.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Senate
{
    @SerializedName("senate_member_id")
	public String senate_member_id;

    @SerializedName("senate_member_name")
	public String senate_member_name;

    @SerializedName("senate_member_mobile")
	public String senate_member_mobile;

    @SerializedName("senate_member_post")
	public String senate_member_post;

    @SerializedName("senate_member_address")
	public String senate_member_address;

    /**
     * The image string from the JSON is stored unchanged, and loading or resolving it is left to
     * the caller.
     */
    @SerializedName("senate_member_image")
	public String senate_member_image;

	public String getsenate_member_id()
	{
		return this.senate_member_id;
	}
	public void setsenate_member_id(String senate_member_id)
	{
		this.senate_member_id=senate_member_id;
	}
	public String getsenate_member_name()
	{
		return this.senate_member_name;
	}
	public void setsenate_member_name(String senate_member_name)
	{
		this.senate_member_name=senate_member_name;
	}
	public String getsenate_member_mobile()
	{
		return this.senate_member_mobile;
	}
	public void setsenate_member_mobile(String senate_member_mobile)
	{
		this.senate_member_mobile=senate_member_mobile;
	}
	public String getsenate_member_post()
	{
		return this.senate_member_post;
	}
	public void setsenate_member_post(String senate_member_post)
	{
		this.senate_member_post=senate_member_post;
	}
	public String getsenate_member_address()
	{
		return this.senate_member_address;
	}
	public void setsenate_member_address(String senate_member_address)
	{
		this.senate_member_address=senate_member_address;
	}
	public String getsenate_member_image()
	{
		return this.senate_member_image;
	}
	public void setsenate_member_image(String senate_member_image)
	{
		this.senate_member_image=senate_member_image;
	}
}
