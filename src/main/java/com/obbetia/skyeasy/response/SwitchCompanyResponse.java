/*
 * Wraps a list of SwitchCompany entries as the data field; getData returns the stored list as is,
 * so it is null if never set.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.SwitchCompany;

import java.util.List;

public class SwitchCompanyResponse extends BaseResponse {
    @Expose
    private List<SwitchCompany> data;

    public List<SwitchCompany> getData() {
        return data;
    }

    public void setData(List<SwitchCompany> data) {
        this.data = data;
    }
}
