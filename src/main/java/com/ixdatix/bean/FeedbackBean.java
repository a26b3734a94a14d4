package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback the signed-in user sent to a professor (emp_id), as display_user_wise_feedback
 * answers it. admin_status "true" means it is not yet attempted, so it may still be edited or
 * sent again; create_date is the text shown as its date.
 */
public class FeedbackBean {
    @SerializedName("f_id")
    public String f_id;

    @SerializedName("feedback")
    public String feedback;

    @SerializedName("emp_id")
    public String emp_id;

    @SerializedName("create_date")
    public String create_Date;

    @SerializedName("admin_status")
    public String admin_status;

    public String getF_id() {
        return f_id;
    }

    public String getFeedback() {
        return feedback;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getCreate_Date() {
        return create_Date;
    }

    public String getAdmin_status() {
        return admin_status;
    }
}
