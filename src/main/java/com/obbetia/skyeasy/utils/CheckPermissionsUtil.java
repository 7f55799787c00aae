/*
 * Walks a three-step check before the Wi-Fi scan. First it requests the four permissions. If they
 * are still missing, it sends the user to the app's settings page. Then it sends the user to the
 * location settings if GPS is off. starCheck and reCheck both end in openGPSSettings once every
 * permission is granted, and the activity's callbacks drive each next step.
 */
package com.obbetia.skyeasy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 网关配置扫描 Wi-Fi 需要的权限和定位开关。
 * 从应用设置页返回时调用方以请求码 11 调 reCheck，从定位设置页返回时以 12 调 openGPSSettings
 */
public class CheckPermissionsUtil {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE};
    private final Activity activity;

    public CheckPermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 缺权限时向用户申请，权限齐全时检查定位开关
     */
    public void starCheck() {
        if (lacksPermission()) {
            // The permission request shares request code 11 with reCheck's settings page.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 11);
        } else {
            openGPSSettings();
        }
    }

    /**
     * 仍缺权限时打开本应用的设置页，否则检查定位开关
     */
    public void reCheck() {
        if (lacksPermission()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, 11);
        } else {
            openGPSSettings();
        }
    }

    /**
     * 定位关闭时打开定位设置页
     */
    public void openGPSSettings() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked. With GPS on, nothing happens, even if other providers
        // are off.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12);
        }
    }

    private boolean lacksPermission() {
        // Any one of the four missing counts as lacking, so starCheck always asks for the whole
        // array again.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
