/*
 * Gson body that carries a list of Rate entries in data, next to code and msg.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Rate;

import java.util.List;

public class CompletionRateResponse extends BaseResponse {
    @Expose
    private List<Rate> data;

    public List<Rate> getData() {
        return data;
    }
}
