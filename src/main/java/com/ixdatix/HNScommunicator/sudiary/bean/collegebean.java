/*
 * Pairs a college id with its name, which Gson reads from "college_id" and "college_name". Both
 * are Strings, so ids compare as text, and a missing key gives null.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class collegebean
{
    @SerializedName("college_id")
	public String college_id;

    @SerializedName("college_name")
	public String college_name;

	public String getcollege_id()
	{
		return this.college_id;
	}
	public void setcollege_id(String college_id)
	{
		this.college_id=college_id;
	}
	public String getcollege_name()
	{
		return this.college_name;
	}
	public void setcollege_name(String college_name)
	{
		this.college_name=college_name;
	}

}
