package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * One diary entry shown in the call-time overlay (Webservice.overlayList): its title and notes.
 */
public class CallBean {

    private String phone_title;
    private String phone_notes;

    public CallBean() {
    }

    public CallBean(String phone_title, String phone_notes) {
        this.phone_title = phone_title;
        this.phone_notes = phone_notes;
    }

    public String getPhone_title() {
        return phone_title;
    }

    public String getPhone_notes() {
        return phone_notes;
    }
}
