/*
 * Holds one notice with department, id, name, description, date and image, mapped by Gson through
 * the annotated keys. Each field is a public String, null by default and left null when a key is
 * missing. The accessors only read or write those fields.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Notices {
    /**
     * Here each JSON key equals its field name. The annotation still pins the key, so renaming the
     * field would not change what Gson reads.
     */
    @SerializedName("data_department")
    public String data_department;

    @SerializedName("data_id")
    public String data_id;

    @SerializedName("data_name")
    public String data_name;

    @SerializedName("data_description")
    public String data_description;

    /**
     * The date is kept as text, so ordering by it is string ordering and no format is checked.
     */
    @SerializedName("data_date")
    public String data_date;
    @SerializedName("data_image")
    public String data_image;

    public String getData_department()
    {
        return data_department;
    }

    public void setData_department(String data_department) {
        this.data_department = data_department;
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
