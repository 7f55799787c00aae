/*
 * Holds two strings for one column header; the panel adapter shows the date above the week, joined
 * by a line break.
 */
package com.obbetia.skyeasy.app.widget.scrollablepanel;

/**
 * A column header of the panel.
 */
public class DateInfo {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
