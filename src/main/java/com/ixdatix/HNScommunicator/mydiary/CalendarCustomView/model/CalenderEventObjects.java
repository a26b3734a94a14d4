/*
 * Immutable value holder: the constructor sets all six fields once and the getters only read them.
 */
package com.ixdatix.HNScommunicator.mydiary.CalendarCustomView.model;

import java.util.Date;

/**
 * One entry drawn on the calendar: its title, notes, day and its category's three colours.
 */
public class CalenderEventObjects {

    private String title;
    private String notes;
    /**
     * May be null; CalendarCustomView skips events without a date when it places them on days.
     */
    private Date date;
    /**
     * The three colours are passed together to CategoryColor.gradient, which paints the event's
     * day cell.
     */
    private String color1;
    private String color2;
    private String color3;

    public CalenderEventObjects(String title, String notes, Date date, String color1, String color2, String color3) {
        this.title = title;
        this.notes = notes;
        this.date = date;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }

    public Date getDate() {
        return date;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }
}
