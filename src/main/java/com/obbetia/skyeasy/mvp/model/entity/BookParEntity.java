package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Request body of saveMeeting. id is null for a new booking and then left out of the JSON.
 */
public class BookParEntity {
    @Expose
    private Long id;
    @Expose
    private String subject;
    @Expose
    private String content;
    @Expose
    private long roomId;
    @Expose
    private String isPublic;
    @Expose
    private int signType;
    // uids of the members
    @Expose
    private List<String> member;
    // minutes before the start at which members are reminded
    @Expose
    private int remindTime;
    @Expose
    private List<BookDate> dates;
    // rolling caption
    @Expose
    private String context;
    // 1: the meeting may be edited and forwarded
    @Expose
    private int editable;

    public BookParEntity(String subject, String content, long roomId, String isPublic, int signType, List<String> member, int remindTime, List<BookDate> dates, String context, int editable) {
        this.subject = subject;
        this.content = content;
        this.roomId = roomId;
        this.isPublic = isPublic;
        this.signType = signType;
        this.member = member;
        this.remindTime = remindTime;
        this.dates = dates;
        this.context = context;
        this.editable = editable;
    }

    public BookParEntity(long id, String subject, String content, long roomId, String isPublic, int signType, List<String> member, int remindTime, List<BookDate> dates, String context, int editable) {
        this(subject, content, roomId, isPublic, signType, member, remindTime, dates, context, editable);
        this.id = id;
    }

    public String toJSON() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public String toJSONWithoutExpose() {
        return new Gson().toJson(this);
    }
}
