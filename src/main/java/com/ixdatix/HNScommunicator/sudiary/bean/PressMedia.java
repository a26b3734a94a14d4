/*
 * Holds one press-media contact record that Gson fills from JSON, with each public field bound to
 * the key in its SerializedName annotation. Gson writes the fields directly, so the getters and
 * setters serve only callers that read or edit the record later. Every value stays a String, phone
 * and fax included, and is null when the JSON leaves out its key.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class PressMedia
{
    @SerializedName("press_media_id")
	public String press_media_id;

    @SerializedName("press_media_name")
	public String press_media_name;

    @SerializedName("press_media_mobile")
	public String press_media_mobile;

    @SerializedName("press_media_address")
	public String press_media_address;

    @SerializedName("press_media_fax")
	public String press_media_fax;

    /**
     * The bare "press_media" key is separate from the press_media_* keys, and its accessors are
     * spelled getPress_media and setPress_media, unlike the lowercase get prefix of the others.
     */
    @SerializedName("press_media")
    public String press_media;

	public String getPress_media() {
		return press_media;
	}

	public void setPress_media(String press_media) {
		this.press_media = press_media;
	}

	public String getpress_media_id()
	{
		return this.press_media_id;
	}
	public void setpress_media_id(String press_media_id)
	{
		this. press_media_id=press_media_id;
	}
	public String getpress_media_name()
	{
		return this.press_media_name;
	}
	public void setpress_media_name(String press_media_name)
	{
		this. press_media_name=press_media_name;
	}
	public String getpress_media_mobile()
	{
		return this.press_media_mobile;
	}
	public void setpress_media_mobile(String press_media_mobile)
	{
		this.press_media_mobile=press_media_mobile;
	}
	public String getpress_media_address()
	{
		return this.press_media_address;
	}
	public void setpress_media_address(String press_media_address)
	{
		this.press_media_address=press_media_address;
	}
	public String getpress_media_fax()
	{
		return this.press_media_fax;
	}
	public void setpress_media_fax(String press_media_fax)
	{
		this.press_media_fax=press_media_fax;
	}

}
