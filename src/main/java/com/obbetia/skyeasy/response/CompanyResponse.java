/*
 * Wraps one Company object as the data field of a BaseResponse, marked @Expose for Gson and
 * reached through plain accessors.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Company;

public class CompanyResponse extends BaseResponse{
    @Expose
    private Company data;
    public Company getData() {
        return data;
    }

    public void setData(Company data) {
        this.data = data;
    }
}
