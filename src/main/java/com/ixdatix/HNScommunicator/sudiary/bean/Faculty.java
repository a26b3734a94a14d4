/*
 * Holds one department as an id and name pair that Gson maps from the JSON keys given in the
 * annotations. Both fields are public Strings, null when the key is missing. The accessors simply
 * read or write them.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

public class Faculty {
    @SerializedName("academic_department_id")
    public String academic_department_id;

    @SerializedName("academic_department_name")
    public String academic_department_name;

    public String getAcademic_department_id() {
        return academic_department_id;
    }

    public void setAcademic_department_id(String academic_department_id) {
        this.academic_department_id = academic_department_id;
    }

    public String getAcademic_department_name() {
        return academic_department_name;
    }

    public void setAcademic_department_name(String academic_department_name) {
        this.academic_department_name = academic_department_name;
    }

}
