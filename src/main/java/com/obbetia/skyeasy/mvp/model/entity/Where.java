/*
 * A whereabouts entry read from server JSON through Gson, and Serializable so it can travel in a
 * Bundle; it has only getters, so its values come from deserialization.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A whereabouts entry. Times are "yyyy-MM-dd HH:mm:ss"; status 0 under way, 1 past, 2 not
 * started. name, department, position and headURL describe its author.
 */
public class Where implements Serializable {
    /**
     * Primitive, so a missing id key reads as 0.
     */
    @Expose
    private long id;
    @Expose
    private String content;
    @Expose
    private String startTime;
    @Expose
    private String esTime;
    @Expose
    private String createTime;
    /**
     * Also primitive: a missing status key reads as 0, which the status codes treat as under way.
     */
    @Expose
    private int status;
    @Expose
    private String name;
    @Expose
    private String department;
    @Expose
    private String position;
    @Expose
    private String headURL;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEsTime() {
        return esTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getHeadURL() {
        return headURL;
    }
}
