/*
 * Holds one paper entry parsed by Gson, where the field names differ from their JSON keys:
 * paper_id is read from "subject_id" and paper_name from "subject_name". Renaming a field
 * therefore does not change what is parsed, but changing an annotation changes which key is read.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class papersembean
{
    @SerializedName("subject_id")
	public String paper_id;

    @SerializedName("subject_name")
	public String paper_name;

    @SerializedName("paper_file")
    public String paper_file;

	public String getpaper_id()
	{
		return this.paper_id;
	}
	public void setpaper_id(String paper_id)
	{
		this.paper_id=paper_id;
	}
	public String getpaper_name()
	{
		return this.paper_name;
	}
	public void setpaper_name(String paper_name)
	{
		this.paper_name=paper_name;
	}
	public String getpaper_file()
	{
		return this.paper_file;
	}
	public void setpaper_file(String paper_file) {
		this.paper_file = paper_file;
	}
}
