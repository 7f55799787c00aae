/*
 * Holds a room's type, id and name for one row header; the panel adapter shows the name in column
 * 0, matched to the row by its index.
 */
package com.obbetia.skyeasy.app.widget.scrollablepanel;

/**
 * A row header of the panel.
 */
public class RoomInfo {
    private String roomType;
    private int roomId;
    private String roomName;

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
