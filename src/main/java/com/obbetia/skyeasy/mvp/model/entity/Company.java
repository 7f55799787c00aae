package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * A company as getCompany (by invite code) and aboutUs return it.
 */
public class Company {
    @Expose
    private long id;
    @Expose
    private String name;
    @Expose
    private String servicePhone;
    @Expose
    private String qqGroup;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getQqGroup() {
        return qqGroup;
    }
}
