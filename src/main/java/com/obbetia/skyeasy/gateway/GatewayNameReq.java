/*
 * Builds the body for renaming a gateway: the caller fills a GatewayName through its setters,
 * passes it to setData, then calls toJSON.
 */
package com.obbetia.skyeasy.gateway;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

/**
 * Request body naming a bound gateway: {"data":{name, snid}}.
 */
public class GatewayNameReq {
    @Expose
    private GatewayName data;

    public void setData(GatewayName data) {
        this.data = data;
    }

    public String toJSON() {
        // Only @Expose fields are written. A null name or data is omitted, since Gson skips nulls
        // by default.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public static class GatewayName {
        @Expose
        private String name;
        @Expose
        private long snid;

        public void setName(String name) {
            this.name = name;
        }

        public void setSnid(long snid) {
            this.snid = snid;
        }
    }
}
