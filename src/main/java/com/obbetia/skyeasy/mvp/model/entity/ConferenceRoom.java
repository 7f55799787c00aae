package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A meeting room with, where the server sends them, its bookings in meetings.
 */
public class ConferenceRoom implements Serializable {
    @Expose
    private int id;
    @Expose
    private String name;
    @Expose
    private int capacity;
    @Expose
    private int type;
    // 1 when the room is taken at the asked time
    @Expose
    private int isConflict;
    @Expose
    private String position;
    // bit mask of the room's equipment
    @Expose
    private int facility;
    @Expose
    private List<Conference> meetings;

    public ConferenceRoom() {
    }

    public ConferenceRoom(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getType() {
        return type;
    }

    public int getIsConflict() {
        return isConflict;
    }

    public String getPosition() {
        return position;
    }

    public int getFacility() {
        return facility;
    }

    public List<Conference> getMeetings() {
        return meetings;
    }
}
