package com.ixdatix.bean;

/**
 * One newspaper tile of DisplayNewsActivity: display name, logo drawable id, site URL,
 * a "0"/"1" flag and the language index ("0" Gujarati, "1" Hindi, "2" English).
 */
public class NewsBean {

    private String name;

    private int logo;

    private String url;

    private String flag;

    private String language;

    public NewsBean(String name, int logo, String url, String flag, String language) {
        this.name = name;
        this.logo = logo;
        this.url = url;
        this.flag = flag;
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public int getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }

    public String getFlag() {
        return flag;
    }

    public String getLanguage() {
        return language;
    }
}
