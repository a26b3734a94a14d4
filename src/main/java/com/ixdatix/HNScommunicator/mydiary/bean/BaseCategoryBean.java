package com.ixdatix.HNScommunicator.mydiary.bean;

/**
 * A category's name and the three colours of its gradient: held by a category row and by each
 * task row read with its category.
 */
public class BaseCategoryBean {

    private String cat_name;
    private String cat_color1;
    private String cat_color2;
    private String cat_color3;

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_color1() {
        return cat_color1;
    }

    public void setCat_color1(String cat_color1) {
        this.cat_color1 = cat_color1;
    }

    public String getCat_color2() {
        return cat_color2;
    }

    public void setCat_color2(String cat_color2) {
        this.cat_color2 = cat_color2;
    }

    public String getCat_color3() {
        return cat_color3;
    }

    public void setCat_color3(String cat_color3) {
        this.cat_color3 = cat_color3;
    }
}
