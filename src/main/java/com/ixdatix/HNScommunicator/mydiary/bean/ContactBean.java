package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * A contact stored for the phonebook diary: the local k_id that phonebook tasks refer to, and the
 * contact's name and number.
 */
public class ContactBean {

    private int k_id;
    private String contactName;
    private String contactNumber;

    public int getK_id() {
        return k_id;
    }

    public void setK_id(int k_id) {
        this.k_id = k_id;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }
}
