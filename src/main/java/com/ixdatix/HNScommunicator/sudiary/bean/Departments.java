package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One department of the departments list, bound by the department_id and department_name keys.
 * Its getters and setters start in lower case, as their callers spell them.
 */
public class Departments {
    @SerializedName("department_id")
    public String department_id;

    @SerializedName("department_name")
    public String department_name;

    public String getdepartment_id() {
        return department_id;
    }

    public void setdepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getdepartment_name() {
        return department_name;
    }

    public void setdepartment_name(String department_name) {
        this.department_name = department_name;
    }
}
