package com.ixdatix.HNScommunicator.nearme.App;

/**
 * One stored place near the device (a task_place row of DataHelperMap). Every value is text:
 * coordinates, the distance in km, opening_hours "true"/"false" (open now) or "" when unknown,
 * and the rating or "".
 */
public class PlacesBean {

    private String place_name;

    private String p_lat;

    private String p_lng;

    private String vicinity;

    private String place_km;

    private String opening_hours;

    private String rating;

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public String getP_lat() {
        return p_lat;
    }

    public void setP_lat(String p_lat) {
        this.p_lat = p_lat;
    }

    public String getP_lng() {
        return p_lng;
    }

    public void setP_lng(String p_lng) {
        this.p_lng = p_lng;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    public String getPlace_km() {
        return place_km;
    }

    public void setPlace_km(String place_km) {
        this.place_km = place_km;
    }

    public String getOpening_hours() {
        return opening_hours;
    }

    public void setOpening_hours(String opening_hours) {
        this.opening_hours = opening_hours;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
