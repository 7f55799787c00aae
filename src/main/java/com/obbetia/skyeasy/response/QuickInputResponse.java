/*
 * Wraps a list of QuickInput entries as the response data, marked @Expose for Gson and returned as
 * the same stored instance.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.QuickInput;

import java.util.List;

public class QuickInputResponse extends BaseResponse {
    @Expose
    private List<QuickInput> data;

    public List<QuickInput> getData() {
        return data;
    }

    public void setData(List<QuickInput> data) {
        this.data = data;
    }
}
