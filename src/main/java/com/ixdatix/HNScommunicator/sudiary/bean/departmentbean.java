package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of DepartmentInfoMaster: a department id and name. Only DBConnector uses it; the
 * title_* keys follow the getter names.
 */
public class departmentbean {
    @SerializedName("title_id")
    public String title_id;

    @SerializedName("title_name")
    public String title_name;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }
}
