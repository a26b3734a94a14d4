/*
 * Holds one news item parsed by Gson, with id, name, description, date and image each read from
 * the "news_" key named in its SerializedName annotation. Nothing is parsed or checked: the date
 * stays the server's text, so ordering items by it needs conversion first, and any missing key
 * leaves its field null. The accessors only read and write the public fields.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class vcmessagebean
{
    @SerializedName("news_id")
	public String news_id;

    @SerializedName("news_name")
	public String news_name;

    @SerializedName("news_description")
	public String news_description;

    @SerializedName("news_date")
	public String news_date;

    @SerializedName("news_image")
	public String news_image;

	public String getnews_id()
	{
		return this.news_id;
	}
	public void setnews_id(String news_id)
	{
		this.news_id=news_id;
	}
	public String getnews_name()
	{
		return this.news_name;
	}
	public void setnews_name(String news_name)
	{
		this.news_name=news_name;
	}
	public String getnews_description()
	{
		return this.news_description;
	}
	public void setnews_description(String news_description)
	{
		this.news_description=news_description;
	}
	public String getnews_date()
	{
		return this.news_date;
	}
	public void setnews_date(String news_date)
	{
		this.news_date=news_date;
	}
	public String getnews_image()
	{
		return this.news_image;
	}
	public void setnews_image(String news_image)
	{
		this.news_image=news_image;
	}
}
