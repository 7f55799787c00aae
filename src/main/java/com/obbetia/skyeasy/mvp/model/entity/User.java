package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * The signed-in user as getUser returns it, and a row of the users list.
 */
public class User {
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private String headUrl;
    @Expose
    private String companyName;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCompanyName() {
        return companyName;
    }
}
