/*
 * Holds one notice record with the same data_* keys as Notices except data_department. Gson fills
 * each public String field from its annotated key, leaving it null when the key is absent. The
 * accessors read and write the fields without checks.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class OpenNotice {
    @SerializedName("data_id")
    public String data_id;

    @SerializedName("data_name")
    public String data_name;

    @SerializedName("data_description")
    public String data_description;

    /**
     * The date is kept as unparsed text, so any comparison on it is a string comparison.
     */
    @SerializedName("data_date")
    public String data_date;

    @SerializedName("data_image")
    public String data_image;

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
