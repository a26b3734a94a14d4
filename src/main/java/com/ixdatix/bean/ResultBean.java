package com.ixdatix.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A result title (result_id, title) in the exam list, or one marks row (subject, marks) of a
 * student's result; the row with subject "Pass_Fail" carries the verdict in marks.
 */
public class ResultBean {
    @SerializedName("result_id")
    public String result_id;

    @SerializedName("title")
    public String title;

    @SerializedName("subject")
    public String subject;

    @SerializedName("marks")
    public String marks;

    public String getResult_id() {
        return result_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubject() {
        return subject;
    }

    public String getMarks() {
        return marks;
    }
}
