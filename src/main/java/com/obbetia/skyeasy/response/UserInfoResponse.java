/*
 * Gson body that holds a single User in data, beside code and msg.
 */
package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;
import com.obbetia.skyeasy.mvp.model.entity.User;

public class UserInfoResponse extends BaseResponse {
    @Expose
    private User data;

    public User getData() {
        return data;
    }
}
