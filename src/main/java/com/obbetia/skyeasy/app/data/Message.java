/*
 * greenDAO entity stored by MessageDao in table MESSAGE, with one column per field in declaration
 * order. id is the TEXT primary key, so it must be set before saving, and two messages with the
 * same id cannot both be stored.
 */
package com.obbetia.skyeasy.app.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A received push message, kept per user (uid). id is the push's message id, type its msgType,
 * data its extra JSON; status 0 is unread.
 */
@Entity
public class Message {
    @Id
    private String id;
    private String type;
    private String uid;
    private String title;
    private String alert;
    private String data;
    /**
     * A primitive int, so it is never null; a Message from the no-argument constructor starts at
     * 0, which the class comment calls unread.
     */
    private int status;

    /**
     * The argument order matches the column order that MessageDao.readEntity reads.
     */
    public Message(String id, String type, String uid, String title, String alert, String data, int status) {
        this.id = id;
        this.type = type;
        this.uid = uid;
        this.title = title;
        this.alert = alert;
        this.data = data;
        this.status = status;
    }

    public Message() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
