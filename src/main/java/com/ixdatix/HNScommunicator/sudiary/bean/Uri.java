/*
 * Plain holder for a heading, id, download URL and photo, with no serialization annotations. Its
 * fields are package-private, so code outside this package can reach them only through the
 * accessors. If Gson parses it, JSON keys must match the field names exactly, capitals included,
 * such as "DownloadUrl".
 */
package com.ixdatix.HNScommunicator.sudiary.bean;

public class Uri
{
	String Heading;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    String id;

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        DownloadUrl = downloadUrl;
    }

    String DownloadUrl;

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    String Photo;

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }
}
