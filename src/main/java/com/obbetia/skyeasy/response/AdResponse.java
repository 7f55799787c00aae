/*
 * Gson body of an ad list: the shared code and msg, plus data, which is null when absent.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Ad;

import java.util.List;

public class AdResponse extends BaseResponse {
    @Expose
    private List<Ad> data;

    public List<Ad> getData() {
        return data;
    }
}
