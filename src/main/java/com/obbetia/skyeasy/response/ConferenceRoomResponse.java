/*
 * Wraps a list of ConferenceRoom entries as the data field; getData returns the stored list
 * itself, which stays null if Gson never set it.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;

import java.util.List;

public class ConferenceRoomResponse extends BaseResponse {
    @Expose
    private List<ConferenceRoom> data;

    public List<ConferenceRoom> getData() {
        return data;
    }

    public void setData(List<ConferenceRoom> data) {
        this.data = data;
    }
}
