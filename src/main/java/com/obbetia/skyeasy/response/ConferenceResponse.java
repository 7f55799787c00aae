/*
 * Wraps a single Conference as the data field of a BaseResponse; Gson fills it and callers read it
 * through getData.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.Conference;

public class ConferenceResponse extends BaseResponse {

    @Expose
    private Conference data;

    public Conference getData() {
        return data;
    }

    public void setData(Conference data) {
        this.data = data;
    }
}
