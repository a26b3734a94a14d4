/*
 * Holds one phonebook task as DataHelperDiary's joined query reads it. It carries the task's own
 * columns, the category name and colours inherited through the base beans, and the linked
 * contact's name and number. The row reader fills each field through its setter, and the class
 * does no checks or conversion.
 */
package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * One phonebook task row (a task tied to a stored contact), read with its category's name and
 * three colours and the contact's name and number.
 */
public class PhoneTaskBean extends BaseTaskBean {

    /**
     * Primary key of task_phonebook; PhoneTaskAdapter returns it as the task id.
     */
    private int phone_id;
    /**
     * Refers to category.cat_id. It is an int here, while CategoryBean keeps its id as a String.
     */
    private int phone_cat_id;
    /**
     * Points to k_id in the stored contacts table, not to the device's contact id.
     */
    private int phone_k_id;
    private String phone_title;
    /**
     * Start time as text, "hh:mm AM"/"hh:mm PM" or 24-hour "HH:mm"; the queries order rows by it
     * through timeOrder.
     */
    private String phone_from;
    private String phone_to;
    private String phone_repeat;
    private String phone_alarm;
    private String phone_notes;
    /**
     * Day as "MM-dd-yyyy"; the table's "yyyy-MM-dd" copy, phone_date2, is not read into this bean.
     */
    private String phone_date;
    private String phone_duration;
    /**
     * Filled from the contacts table's f_name and mobile_no through the query's column aliases,
     * not from task_phonebook itself.
     */
    private String contactName;
    private String contactNumber;

    public int getPhone_id() {
        return phone_id;
    }

    public void setPhone_id(int phone_id) {
        this.phone_id = phone_id;
    }

    public int getPhone_cat_id() {
        return phone_cat_id;
    }

    public void setPhone_cat_id(int phone_cat_id) {
        this.phone_cat_id = phone_cat_id;
    }

    public int getPhone_k_id() {
        return phone_k_id;
    }

    public void setPhone_k_id(int phone_k_id) {
        this.phone_k_id = phone_k_id;
    }

    public String getPhone_title() {
        return phone_title;
    }

    public void setPhone_title(String phone_title) {
        this.phone_title = phone_title;
    }

    public String getPhone_from() {
        return phone_from;
    }

    public void setPhone_from(String phone_from) {
        this.phone_from = phone_from;
    }

    public String getPhone_to() {
        return phone_to;
    }

    public void setPhone_to(String phone_to) {
        this.phone_to = phone_to;
    }

    public String getPhone_repeat() {
        return phone_repeat;
    }

    public void setPhone_repeat(String phone_repeat) {
        this.phone_repeat = phone_repeat;
    }

    public String getPhone_alarm() {
        return phone_alarm;
    }

    public void setPhone_alarm(String phone_alarm) {
        this.phone_alarm = phone_alarm;
    }

    public String getPhone_notes() {
        return phone_notes;
    }

    public void setPhone_notes(String phone_notes) {
        this.phone_notes = phone_notes;
    }

    public String getPhone_date() {
        return phone_date;
    }

    public void setPhone_date(String phone_date) {
        this.phone_date = phone_date;
    }

    public String getPhone_duration() {
        return phone_duration;
    }

    public void setPhone_duration(String phone_duration) {
        this.phone_duration = phone_duration;
    }


    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        // PhoneTaskAdapter dials this number after adding the "tel:" prefix.
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
