/*
 * Gson payload holding an int needAuditCount; it extends AuditResponse, so it also carries an
 * inherited data field of its own type.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;

public class AuditImpResponse extends AuditResponse {
    public int getNeedAuditCount() {
        return needAuditCount;
    }

    public void setNeedAuditCount(int mNeedAuditCount) {
        needAuditCount = mNeedAuditCount;
    }

    @Expose
    private int needAuditCount;


}
