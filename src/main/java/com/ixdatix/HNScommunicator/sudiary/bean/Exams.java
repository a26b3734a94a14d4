/*
 * Holds one entry with notice text, a heading, a photo reference and a download URL. The fields
 * are package-private Strings, null until set, so other packages must use the get/set methods.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

public class Exams {
    String Notice;
    String Heading;
    String Photo;
    String DownloadUrl;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    /**
     * The lowercase parameter does not shadow the capitalised field, so this plain assignment
     * writes the field.
     */
    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }


    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }


    public String getNotice() {
        return Notice;
    }

    public void setNotice(String notice) {
        Notice = notice;
    }

}
