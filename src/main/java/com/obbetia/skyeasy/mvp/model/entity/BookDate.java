package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * One booked occurrence of a meeting: sdate "yyyy-MM-dd", stime and etime "HH:mm:ss".
 */
public class BookDate {
    @Expose
    private String sdate;
    @Expose
    private String stime;
    @Expose
    private String etime;

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }
}
