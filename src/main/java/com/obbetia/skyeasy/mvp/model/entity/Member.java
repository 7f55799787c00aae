/*
 * Person record in member lists and meeting rosters. The @Expose fields map to JSON, while
 * selected and todelete hold what the user ticked on a screen.
 */
package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A company member; in a meeting's member list also its sign-in and attend state. selected and
 * todelete are screen state only.
 */
public class Member implements Serializable {
    @Expose
    private String uid;
    @Expose
    private String name;
    @Expose
    private String headUrl;
    @Expose
    private String department;
    // 1 when signed in to the meeting
    @Expose
    private int signIn;
    // 1 attends, 2 declines
    @Expose
    private int attend;
    private boolean selected;
    /**
     * Like selected, it survives a Serializable hand-off but is skipped by an expose-only Gson.
     */
    private boolean todelete;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * This is an int here, unlike Conference.signIn, which is the String "1". Compare it with the
     * number 1.
     */
    public int getSignIn() {
        return signIn;
    }

    public void setSignIn(int signIn) {
        this.signIn = signIn;
    }

    public int getAttend() {
        return attend;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isTodelete() {
        return todelete;
    }

    public void setTodelete(boolean todelete) {
        this.todelete = todelete;
    }
}
