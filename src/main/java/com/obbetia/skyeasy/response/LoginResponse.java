/*
 * Wraps a LoginREntity as the data field of a BaseResponse, so login details are read through
 * getData after Gson parsing.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.response.entity.LoginREntity;

public class LoginResponse extends BaseResponse {
    @Expose
    private LoginREntity data;

    public LoginREntity getData() {
        return data;
    }

    public void setData(LoginREntity data) {
        this.data = data;
    }
}
