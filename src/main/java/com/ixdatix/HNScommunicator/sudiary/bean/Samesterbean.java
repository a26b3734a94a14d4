/*
 * Wraps the single "total_semester" JSON value as a String, so code that counts semesters must
 * parse it first. Gson can use the empty constructor, and the second constructor is for building
 * instances by hand.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Samesterbean
{
    @SerializedName("total_semester")
	public String total_semester;

	public Samesterbean()
	{

	}

	public String gettotal_semester()
	{
		return this.total_semester;
	}
	public void settotal_semester(String total_semester)
	{
		this.total_semester=total_semester;
	}

	public Samesterbean(String total_semester) {
		this.total_semester = total_semester;
	}
}
