/*
 * Holds one syllabus entry parsed by Gson, with an id, name and file. The id field is named
 * title_id but reads the "syllabus_id" key, so its accessors are getTitle_id and setTitle_id,
 * while the others use the syllabus_ prefix. Values are Strings and are null when their key is
 * absent.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class syllabusbean
{
    @SerializedName("syllabus_id")
	public String title_id;

    @SerializedName("syllabus_name")
	public String syllabus_name;

    @SerializedName("syllabus_file")
    public String syllabus_file;

	public String getTitle_id()
	{
		return this.title_id;
	}
	public void setTitle_id(String title_id)
	{
		this.title_id=title_id;
	}
	public String getsyllabus_name()
	{
		return this.syllabus_name;
	}
	public void setsyllabus_name(String syllabus_name)
	{
		this.syllabus_name=syllabus_name;
	}
	public String getsyllabus_file()
	{
		return this.syllabus_file;
	}
	public void setsyllabus_file(String syllabus_file)
	{
		this.syllabus_file=syllabus_file;
	}
}
