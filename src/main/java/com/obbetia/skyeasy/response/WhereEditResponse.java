package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;

/**
 * Answer of the whereabouts save, edit and delete calls; callers only test data for null.
 */
public class WhereEditResponse extends BaseResponse {
    @Expose
    private Object data;

    public Object getData() {
        return data;
    }
}
