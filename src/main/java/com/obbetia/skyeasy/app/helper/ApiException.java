package com.obbetia.skyeasy.app.helper;

/**
 * A server answer that refuses the request: its code (see ApiErrorCode) and message. ClientModule
 * raises it for answers carrying an error code and no data, so it reaches onError.
 */
public class ApiException extends RuntimeException {
    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(code + ": " + msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
