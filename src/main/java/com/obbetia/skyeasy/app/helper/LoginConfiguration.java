package com.obbetia.skyeasy.app.helper;

/**
 * Third-party login settings: the app ids set at start-up, and which kind of third-party login
 * is under way (1 WeChat, 2 QQ).
 */
public class LoginConfiguration {
    public static String WX_APP_ID;
    public static String WX_APP_SECRET;
    public static String QQ_APP_ID;
    public static String QQ_APP_KEY;
    public static int LOGIN_TYPE;

    public static void setQqAppIdAndAppKey(String appId, String appKey) {
        QQ_APP_ID = appId;
        QQ_APP_KEY = appKey;
    }

    public static void setWxAppIdAndAppSecret(String appId, String appSecret) {
        WX_APP_ID = appId;
        WX_APP_SECRET = appSecret;
    }
}
