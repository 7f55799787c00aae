package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * A department, as the whereabouts group list shows it.
 */
public class Group {
    @Expose
    private long groupId;
    @Expose
    private String groupName;

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
