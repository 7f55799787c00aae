/*
 * Read-only record for one row of the user's meal applications, filled by Gson from the server's
 * JSON. When Gson is set to skip fields without @Expose, only these fields are read. Every value
 * arrives as a string, counts included, and a key missing from the JSON leaves its field null.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A guest meal application. status: "0" pending, "1" approved, "2" finished, "-1" rejected,
 * "-2" void. auditorName holds the approvers' names.
 */
public class MyApplicationListItem {
    @Expose
    private String id;
    @Expose
    private String status;
    /**
     * This holds something separate from auditorName, which is a list of its own.
     */
    @Expose
    private String auditor;
    @Expose
    private String mealtime;
    @Expose
    private String visitors;
    @Expose
    private String groupname;
    @Expose
    private String applytime;
    @Expose
    private String creator;
    @Expose
    private String refusalreason;
    @Expose
    private String mealtype;
    /**
     * mealcouponnum and visitorsnum are strings as well, so callers parse them before any
     * arithmetic.
     */
    @Expose
    private String mealcouponnum;
    @Expose
    private String mealcoupontype;
    @Expose
    private String remarks;
    @Expose
    private String visitorsnum;
    @Expose
    private String visitorpurpose;
    /**
     * Null when the JSON carries no auditorName key.
     */
    @Expose
    private List<String> auditorName;

    public String getId() {
        return id;
    }

    /**
     * Compare the status as a string, for example "-1".equals(getStatus()); a missing status is
     * null.
     */
    public String getStatus() {
        return status;
    }

    public String getAuditor() {
        return auditor;
    }

    public String getMealtime() {
        return mealtime;
    }

    public String getVisitors() {
        return visitors;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getApplytime() {
        return applytime;
    }

    public String getCreator() {
        return creator;
    }

    public String getRefusalreason() {
        return refusalreason;
    }

    public String getMealtype() {
        return mealtype;
    }

    public String getMealcouponnum() {
        return mealcouponnum;
    }

    public String getMealcoupontype() {
        return mealcoupontype;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getVisitorsnum() {
        return visitorsnum;
    }

    public String getVisitorpurpose() {
        return visitorpurpose;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes show through in this object.
     */
    public List<String> getAuditorName() {
        return auditorName;
    }
}
