package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Request body of getMeetingRoomIdle. meetingId, set when editing, keeps the meeting's own room
 * from counting as taken; it is left out when null.
 */
public class ConferenceRoomIdleReq {
    @Expose
    private Long meetingId;
    @Expose
    private List<BookDate> dates;

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public void setDates(List<BookDate> dates) {
        this.dates = dates;
    }

    public String toJSON() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}
