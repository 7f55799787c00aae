/*
 * Gson body whose data is a list of Conference bookings, read alongside code and msg.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

import java.util.List;

public class ConferenceBookResponse extends BaseResponse {
    @Expose
    private List<Conference> data;

    public List<Conference> getData() {
        return data;
    }
}
