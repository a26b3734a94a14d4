package com.ixdatix.HNScommunicator.sudiary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A city with colleges, bound by the city_id and city_name keys. Government, Affiliated, PG
 * and SelfFinance are city lists of the same shape and extend this class.
 */
public class City {
    @SerializedName("city_id")
    public String city_id;

    @SerializedName("city_name")
    public String city_name;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
