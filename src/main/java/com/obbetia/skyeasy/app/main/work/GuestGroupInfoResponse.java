/*
 * Carries one GuestGroupInfoItem from the getUserGroupInfo call on top of the BaseResponse fields;
 * @Expose marks data for Gson.
 */
package com.obbetia.skyeasy.app.main.work;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.BaseResponse;

public class GuestGroupInfoResponse extends BaseResponse {
    @Expose
    private GuestGroupInfoItem data;

    public GuestGroupInfoItem getData() {
        return data;
    }

    public void setData(GuestGroupInfoItem mData) {
        this.data = mData;
    }
}
