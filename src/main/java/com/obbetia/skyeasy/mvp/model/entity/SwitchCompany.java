package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * A company the user belongs to, as chooseCompanyList returns it.
 */
public class SwitchCompany {
    @Expose
    private String companyId;
    @Expose
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
