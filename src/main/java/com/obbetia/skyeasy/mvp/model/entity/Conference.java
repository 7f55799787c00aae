/*
 * Meeting record as the server returns it, covering the room, the applicant and inviter, the
 * current user's answers and the member list. There are no setters or constructor, so fields are
 * filled only by deserialization. It is Serializable, so a whole meeting can be handed between
 * screens.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A meeting. sdate is "yyyy-MM-dd", stime and etime "yyyy-MM-dd HH:mm:ss".
 */
public class Conference implements Serializable {
    @Expose
    private int id;
    @Expose
    private String subject;
    // notes
    @Expose
    private String content;
    // rolling caption
    @Expose
    private String context;
    @Expose
    private String sdate;
    @Expose
    private String stime;
    @Expose
    private String etime;
    @Expose
    private String mtime;
    /**
     * The field is named roomID, with a capital ID. Gson matches the JSON key by field name, so
     * renaming the field stops it being read.
     */
    @Expose
    private long roomID;
    @Expose
    private String roomName;
    // 0 normal, 1 static QR code, 2 dynamic QR code
    @Expose
    private int signType;
    // "1" when the current user has signed in
    @Expose
    private String signIn;
    // the current user's answer: 1 attends, 2 declines
    @Expose
    private int attend;
    // 0 waiting for approval, 1 approved
    @Expose
    private int auditStatus;
    // "1" when members may edit and forward it
    @Expose
    private String editable;
    @Expose
    private String applyUserId;
    @Expose
    private String inviter;
    @Expose
    private String userName;
    @Expose
    private String applyName;
    @Expose
    private String groupName;
    @Expose
    private String position;
    @Expose
    private String headUrl;
    // 1 when it clashes with the booking being made
    @Expose
    private int isConflict;
    /**
     * This is null when the response has no member array, so check it before iterating. Member
     * must stay Serializable, or serializing a Conference fails.
     */
    @Expose
    private List<Member> member;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }

    public String getContext() {
        return context;
    }

    public String getSdate() {
        return sdate;
    }

    public String getStime() {
        return stime;
    }

    public String getEtime() {
        return etime;
    }

    public String getMtime() {
        return mtime;
    }

    public long getRoomID() {
        return roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getSignType() {
        return signType;
    }

    /**
     * signIn is a String, so compare it with equals("1"), not with a number.
     */
    public String getSignIn() {
        return signIn;
    }

    /**
     * Unlike signIn, this is an int, and it is 0 when the server leaves it out.
     */
    public int getAttend() {
        return attend;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    /**
     * Also a String, so compare it with equals("1").
     */
    public String getEditable() {
        return editable;
    }

    public String getApplyUserId() {
        return applyUserId;
    }

    public String getInviter() {
        return inviter;
    }

    public String getUserName() {
        return userName;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPosition() {
        return position;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public int getIsConflict() {
        return isConflict;
    }

    public List<Member> getMember() {
        return member;
    }
}
