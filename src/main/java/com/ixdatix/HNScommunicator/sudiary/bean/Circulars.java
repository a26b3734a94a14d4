/*
 * Holds one notice-style item: its text, a heading, a photo reference and a download URL. The
 * fields are package-private Strings that start as null, so code outside this package reaches them
 * only through the accessors.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

public class Circulars {
    String Notice;
    String Heading;
    String Photo;
    String DownloadUrl;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        // No "this." is needed here. Java is case-sensitive, so the parameter downloadUrl does not
        // hide the field DownloadUrl.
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
