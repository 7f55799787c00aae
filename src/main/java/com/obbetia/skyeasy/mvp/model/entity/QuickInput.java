package com.obbetia.skyeasy.mvp.model.entity;

import com.google.gson.annotations.Expose;

/**
 * A ready-made whereabouts text; groupId 1 goes in the first tag cloud, any other in the second.
 */
public class QuickInput {
    @Expose
    private int groupId;
    @Expose
    private String content;

    public int getGroupId() {
        return groupId;
    }

    public String getContent() {
        return content;
    }
}
