/*
 * Carries one section head member's contact details as decoded by Gson, with each public field
 * tied to its SerializedName key. It keeps three phone-like values (ext_no, cell_no and mobile) as
 * independent Strings with no checks or formatting, and any of them is null when the JSON omits
 * its key.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class SectionDetail
{
    @SerializedName("section_head_member_id")
	public String section_head_member_id;

    @SerializedName("section_head_member_name")
	public String section_head_member_name;

    @SerializedName("section_head_member_ext_no")
	public String section_head_member_ext_no;

    /**
     * cell_no and mobile come from different JSON keys, so filling one never fills the other, and
     * a display that chooses between them has to check both.
     */
    @SerializedName("section_head_member_cell_no")
	public String section_head_member_cell_no;

    @SerializedName("section_head_member_mobile")
	public String section_head_member_mobile;

	public String getSection_head_member_id()
	{
		return this.section_head_member_id;
	}
	public void setSection_head_member_id(String section_head_member_id)
	{
		this. section_head_member_id=section_head_member_id;
	}
	public String getSection_head_member_name()
	{
		return this.section_head_member_name;
	}
	public void setSection_head_member_name(String section_head_member_name)
	{
		this. section_head_member_name=section_head_member_name;
	}
	public String getSection_head_member_ext_no()
	{
		return this.section_head_member_ext_no;
	}
	public void setSection_head_member_ext_no(String section_head_member_ext_no)
	{
		this.section_head_member_ext_no=section_head_member_ext_no;
	}
	public String getSection_head_member_cell_no()
	{
		return this.section_head_member_cell_no;
	}
	public void setSection_head_member_cell_no(String section_head_member_cell_no)
	{
		this.section_head_member_cell_no=section_head_member_cell_no;
	}
	public String getSection_head_member_mobile()
	{
		return this.section_head_member_mobile;
	}
	public void setSection_head_member_mobile(String section_head_member_mobile)
	{
		this.section_head_member_mobile=section_head_member_mobile;
	}
}
