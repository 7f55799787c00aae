/*
 * Builds the body for binding a gateway: fill a Gateway with its setters, hand it to setData, then
 * call toJSON. The long fields are primitives, so any left unset are written as 0.
 */
package com.obbetia.skyeasy.gateway;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Request body binding a gateway to the user: {"data":{gatewaySnid, orgId, password, userId}}.
 */
public class GatewayReq {
    @Expose
    private Gateway data;

    public void setData(Gateway data) {
        this.data = data;
    }

    public String toJSON() {
        // A new Gson is built on each call, and only @Expose fields are written. A null data,
        // password or userId is left out of the output, because Gson drops nulls unless told
        // otherwise.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public static class Gateway {
        @Expose
        private long gatewaySnid;
        // company id
        @Expose
        private long orgId;
        // the device's using password
        @Expose
        private String password;
        @Expose
        private String userId;

        public void setGatewaySnid(long gatewaySnid) {
            this.gatewaySnid = gatewaySnid;
        }

        public void setOrgId(long orgId) {
            this.orgId = orgId;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
