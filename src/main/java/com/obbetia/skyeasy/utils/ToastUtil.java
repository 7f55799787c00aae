/*
 * Shows short or long toasts using the application context, so no Activity is needed to display
 * them.
 */
package com.obbetia.skyeasy.utils;

import android.widget.Toast;

import com.obbetia.skyeasy.WEApplication;

public class ToastUtil {

    public static void show(String content) {
        Toast.makeText(WEApplication.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int overload treats the value as a string resource id, not as a number to print.
     */
    public static void show(int content) {
        Toast.makeText(WEApplication.getContext(), content, Toast.LENGTH_SHORT).show();
    }

    public static void showL(String content) {
        Toast.makeText(WEApplication.getContext(), content, Toast.LENGTH_LONG).show();
    }

    public static void dShow(String content) {
    }
}
