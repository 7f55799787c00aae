/*
 * Response wrapper whose data field is an AuditImpResponse, a subclass of this class, so the
 * payload can itself hold another payload.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;

public class AuditResponse extends BaseResponse {
    @Expose
    private AuditImpResponse data;

    public AuditImpResponse getData() {
        return data;
    }

    public void setData(AuditImpResponse mData) {
        data = mData;
    }
}
