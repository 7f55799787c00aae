package com.obbetia.skyeasy.app.main.work;

import com.google.gson.annotations.Expose;

/**
 * An approver that a guest meal application can be sent to.
 */
public class GuestAuditorListItem {
    @Expose
    private String uuid;
    @Expose
    private String realName;

    public String getUuid() {
        return uuid;
    }

    public String getRealName() {
        return realName;
    }
}
