package com.ixdatix.bean;

/**
 * One magazine tile of DisplayNewsActivity's Magazine tab: display name, logo drawable id and site URL.
 */
public class MagazineBean {

    private String name;

    private int logo;

    private String url;

    public MagazineBean(String name, int logo, String url) {
        this.name = name;
        this.logo = logo;
        this.url = url;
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
}
