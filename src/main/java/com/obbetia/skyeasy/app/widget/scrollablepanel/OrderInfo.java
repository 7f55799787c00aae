package com.obbetia.skyeasy.app.widget.scrollablepanel;

/**
 * One cell of the panel: REVERSE cells are booked and drawn filled, the first cell of a booking
 * (begin) carrying the guest name; BLANK cells are free.
 */
public class OrderInfo {
    private String guestName;
    private boolean begin;
    private Status status;

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isBegin() {
        return begin;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public enum Status {
        REVERSE, BLANK
    }
}
