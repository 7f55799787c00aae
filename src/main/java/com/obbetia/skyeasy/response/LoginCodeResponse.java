/*
 * Response whose data is a single String rather than an object, read and written through plain
 * accessors.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;

public class LoginCodeResponse extends BaseResponse {
    public String getData() {
        return data;
    }

    public void setData(String mData) {
        data = mData;
    }

    @Expose

    private String data;
}
