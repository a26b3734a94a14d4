/*
 * Holds one syndicate entry that Gson decodes from JSON, with each public field taking the value
 * of the key named in its SerializedName annotation. Id, mobile, email, address and image are all
 * kept as Strings without parsing or checks, and any key missing from the JSON gives null. The
 * getters and setters wrap the same public fields, so writing through either path changes the same
 * value.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Syndicate
{
    @SerializedName("syndicate_id")
	public String syndicate_id;

    @SerializedName("syndicate_name")
	public String syndicate_name;

    @SerializedName("syndicate_mobile")
	public String syndicate_mobile;

    @SerializedName("syndicate_email")
	public String syndicate_email;

    @SerializedName("syndicate_address")
	public String syndicate_address;

    /**
     * The image value is stored as received, and turning it into a picture is up to the caller.
     */
    @SerializedName("syndicate_image")
	public String syndicate_image;

	public String getSyndicate_id()
	{
		return this.syndicate_id;
	}
	public void setSyndicate_id(String syndicate_id)
	{
		this. syndicate_id=syndicate_id;
	}
	public String getSyndicate_name()
	{
		return this.syndicate_name;
	}
	public void setSyndicate_name(String syndicate_name)
	{
		this. syndicate_name=syndicate_name;
	}
	public String getSyndicate_mobile()
	{
		return this.syndicate_mobile;
	}
	public void setSyndicate_mobile(String syndicate_mobile)
	{
		this. syndicate_mobile=syndicate_mobile;
	}
	public String getSyndicate_email()
	{
		return this.syndicate_email;
	}
	public void setSyndicate_email(String syndicate_email)
	{
		this. syndicate_email=syndicate_email;
	}
	public String getSyndicate_address()
	{
		return this.syndicate_address;
	}
	public void setSyndicate_address(String syndicate_address)
	{
		this. syndicate_address=syndicate_address;
	}
	public String getSyndicate_image()
	{
		return this.syndicate_image;
	}
	public void setSyndicate_image(String syndicate_image)
	{
		this. syndicate_image=syndicate_image;
	}
}
