package com.obbetia.skyeasy.response;

import com.google.gson.annotations.Expose;

/**
 * Every answer of the server: code "0" is success, msg the server's text.
 */
public class BaseResponse {
    @Expose
    private String code;
    @Expose
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
