/*
 * Holds one self-finance college record decoded by Gson, with each of its eight public fields
 * bound to the JSON key in its SerializedName annotation. Gson writes the fields directly, so
 * getters and setters such as getself_finance_college_id serve only code that reads or edits the
 * record afterwards. Every value (id, mobile, phone and email included) is an unchecked String. A
 * key absent from the JSON leaves its field null, and an empty string in the JSON stays an empty
 * string.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class SelfFinanceDetail
{
    @SerializedName("self_finance_college_id")
	public String self_finance_college_id;

    @SerializedName("self_finance_college_name")
	public String self_finance_college_name;

    @SerializedName("self_finance_college_principal")
	public String self_finance_college_principal;

    @SerializedName("self_finance_college_city")
	public String self_finance_college_city;

    @SerializedName("self_finance_college_address")
	public String self_finance_college_address;

    /**
     * Mobile and phone come from two different keys and are stored separately, so a caller that
     * shows one contact number must pick which to prefer and handle either being null.
     */
    @SerializedName("self_finance_college_mobile_no")
	public String self_finance_college_mobile_no;

    @SerializedName("self_finance_college_phone_no")
	public String self_finance_college_phone_no;

    /**
     * The email is kept exactly as received, and nothing here checks its format.
     */
    @SerializedName("self_finance_college_email")
	public String self_finance_college_email;

	public String getself_finance_college_id()
	{
		return this.self_finance_college_id;
	}
	public void setself_finance_college_id(String self_finance_college_id)
	{
		this. self_finance_college_id=self_finance_college_id;
	}
	public String getself_finance_college_name()
	{
		return this.self_finance_college_name;
	}
	public void setself_finance_college_name(String self_finance_college_name)
	{
		this. self_finance_college_name=self_finance_college_name;
	}
	public String getself_finance_college_principal()
	{
		return this.self_finance_college_principal;
	}
	public void setself_finance_college_principal(String self_finance_college_principal)
	{
		this. self_finance_college_principal=self_finance_college_principal;
	}
	public String getself_finance_college_city()
	{
		return this.self_finance_college_city;
	}
	public void setself_finance_college_city(String self_finance_college_city)
	{
		this. self_finance_college_city=self_finance_college_city;
	}
	public String getself_finance_college_address()
	{
		return this.self_finance_college_address;
	}
	public void setself_finance_college_address(String self_finance_college_address)
	{
		this. self_finance_college_address=self_finance_college_address;
	}
	public String getself_finance_college_mobile_no()
	{
		return this.self_finance_college_mobile_no;
	}
	public void setself_finance_college_mobile_no(String self_finance_college_mobile_no)
	{
		this. self_finance_college_mobile_no=self_finance_college_mobile_no;
	}
	public String getself_finance_college_phone_no()
	{
		return this.self_finance_college_phone_no;
	}
	public void setself_finance_college_phone_no(String self_finance_college_phone_no)
	{
		this. self_finance_college_phone_no=self_finance_college_phone_no;
	}
	public String getself_finance_college_email()
	{
		return this.self_finance_college_email;
	}
	public void setself_finance_college_email(String self_finance_college_email)
	{
		this. self_finance_college_email=self_finance_college_email;
	}
}
