/*
 * APP_DOMAIN copies SERVICE_DEFAULT once at class load, so reassigning SERVICE_DEFAULT later
 * leaves it unchanged.
 */
package com.obbetia.skyeasy.mvp.model.api;

public final class Api {
    public static final String SALT = "YOUR_SALT";
    public static String SERVICE_DEFAULT = "http://api.example:8089";
    public static String APP_DOMAIN = SERVICE_DEFAULT;
    public static String YUN_HOST = "files.example";
}
