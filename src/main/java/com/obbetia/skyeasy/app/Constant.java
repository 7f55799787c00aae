/*
 * Holds app-wide constants: name, request key, login result codes, task flag.
 */
package com.obbetia.skyeasy.app;

public interface Constant {
    String appName = "SkyOA";
    String appkey = "1234567890";
    int WX_LOGIN_FAIL = 0;
    int WX_LOGIN_SUCCESS = 1;
    boolean OnTaskMode = false;

}
