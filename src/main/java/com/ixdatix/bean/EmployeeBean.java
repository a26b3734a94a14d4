package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A staff member (professor) as display_employee answers it; the (id, name) constructor makes the
 * "Select professor" placeholder of the spinner.
 */
public class EmployeeBean {
    @SerializedName("emp_id")
    public String emp_id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    public EmployeeBean() {
    }

    public EmployeeBean(String emp_id, String name) {
        this.emp_id = emp_id;
        this.name = name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
