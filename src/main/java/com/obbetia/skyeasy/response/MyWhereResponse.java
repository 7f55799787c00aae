/*
 * Wraps a list of Where entries as the data field; the getter returns the stored list unchanged,
 * without copying or null checks.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Where;

import java.util.List;

public class MyWhereResponse extends BaseResponse {
    @Expose
    private List<Where> data;

    public List<Where> getData() {
        return data;
    }

    public void setData(List<Where> data) {
        this.data = data;
    }
}
