/*
 * Holds one listing with notice text, a heading, a photo reference and a download URL. The
 * package-private String fields start as null and are reachable from other packages only through
 * the accessors.
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

public class Events {

    String Notice;
    String Heading;
    String Photo;
    String DownloadUrl;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    /**
     * Case sensitivity lets downloadUrl and DownloadUrl coexist, so the assignment needs no
     * "this." qualifier.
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
