/*
 * A department's id and name, filled in by Gson. Both are read-only strings that stay null when
 * the JSON lacks them.
 */
package com.obbetia.skyeasy.app.main.work;

import com.google.gson.annotations.Expose;

/**
 * The applicant's department, as getUserGroupInfo returns it.
 */
public class GuestGroupInfoItem {
    @Expose
    private String groupId;
    @Expose
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
