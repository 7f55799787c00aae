/*
 * Static helpers that report device facts: the screen size in pixels, read through the application
 * context, whether the device is a Samsung on API 21 or 22, and whether a context's locale
 * language is Chinese or English.
 */
package com.obbetia.skyeasy.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.obbetia.skyeasy.WEApplication;

public class CommonUtil {

    /**
     * 屏幕宽高（像素）：{宽, 高}
     */
    public static int[] getDisplay() {
        DisplayMetrics metrics = WEApplication.getContext().getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 三星 Android 5.0/5.1 的日期对话框在默认主题下会崩溃
     */
    public static boolean isBrokenSamsungDevice() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isChinaLanguage(Context context) {
        // Only the language code is compared, so zh_CN and zh_TW both count as Chinese.
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    public static boolean isEnglishLanguage(Context context) {
        return "en".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
