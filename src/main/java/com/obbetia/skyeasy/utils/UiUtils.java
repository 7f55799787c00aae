/*
 * UI helpers: AlertDialog messages on a given activity, resources through the application context,
 * and dip-to-pixel conversion.
 */
package com.obbetia.skyeasy.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;

public class UiUtils {

    /**
     * 提示框，只有确定按钮
     */
    public static void showDialog(String message, Activity activity) {
        // A null listener still lets the button dismiss the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    /**
     * 确认框：确定时执行 listener，取消只关闭
     */
    public static void showDialogWithMethod(String message, Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public static Resources getResources() {
        return WEApplication.getContext().getResources();
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before the cast rounds to nearest: 5 dip at density 1.5 is 7.5, plus 0.5 is
        // 8.0, giving 8.
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}
