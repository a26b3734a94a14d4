/*
 * Holds one news item, mapped by Gson from news_* keys into fields named data_*. The fields are
 * public Strings, null until set or when their key is missing. The accessors read and write them
 * without checks.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Home {
    /**
     * The Java names say data_ but the JSON keys say news_. Gson uses the annotation, so these
     * strings must match the input even though the field names do not.
     */
    @SerializedName("news_id")
    public String data_id;
    @SerializedName("news_name")
    public String data_name;
    @SerializedName("news_description")
    public String data_description;
    /**
     * The date stays a String, so no parsing happens here and any comparison on it is textual.
     */
    @SerializedName("news_date")
    public String data_date;
    @SerializedName("news_image")
    public String data_image;
    @SerializedName("news_no")
    public String data_no;

    public String getData_no() {
        return data_no;
    }

    public void setData_no(String data_no)
    {
        this.data_no = data_no;
    }

    public String getData_id()
    {
        return data_id;
    }

    public void setData_id(String data_id)
    {
        this.data_id = data_id;
    }

    public String getData_name()
    {
        return data_name;
    }

    public void setData_name(String data_name)
    {
        this.data_name = data_name;
    }

    public String getData_description()
    {
        return data_description;
    }

    public void setData_description(String data_description)
    {
        this.data_description = data_description;
    }

    public String getData_date()
    {
        return data_date;
    }

    public void setData_date(String data_date)
    {
        this.data_date = data_date;
    }

    public String getData_image()
    {
        return data_image;
    }

    public void setData_image(String data_image)
    {
        this.data_image = data_image;
    }

}
