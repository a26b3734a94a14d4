/*
 * Describes one map point parsed by Gson: id and name come from "map_id" and "map_name", and the
 * coordinates come from the bare "latitude" and "longitude" keys into map_latitude and
 * map_longitude. Coordinates stay Strings, so a caller placing a marker must parse them, turning
 * "12.97" into 12.97, and must handle null or non-numeric text.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class universitymapbean
{
    @SerializedName("map_id")
	public String map_id;

    @SerializedName("map_name")
	public String map_name;

    @SerializedName("latitude")
	public String map_latitude;

    @SerializedName("longitude")
	public String map_longitude;

	public String getmap_id()
	{
		return this.map_id;
	}
	public void setmap_id(String map_id)
	{
		this.map_id=map_id;
	}
	public String getmap_name()
	{
		return this.map_name;
	}
	public void setmap_name(String map_name)
	{
		this.map_name=map_name;
	}
	public String getmap_latitude()
	{
		return this.map_latitude;
	}
	public void setmap_latitude(String map_latitude)
	{
		this.map_latitude=map_latitude;
	}
	public String getmap_longitude()
	{
		return this.map_longitude;
	}
	public void setmap_longitude(String map_longitude)
	{
		this.map_longitude=map_longitude;
	}
}
