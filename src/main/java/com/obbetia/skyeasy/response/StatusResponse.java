/*
 * Wraps one StatusREntity as the data field of a BaseResponse, parsed by Gson and read through
 * getData without checks.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.entity.StatusREntity;

public class StatusResponse extends BaseResponse {
    @Expose
    private StatusREntity data;

    public StatusREntity getData() {
        return data;
    }

    public void setData(StatusREntity data) {
        this.data = data;
    }
}
