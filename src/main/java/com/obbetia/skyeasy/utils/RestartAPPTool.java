/*
 * Restarts the app inside the running process after a delay. On the main thread it rebuilds the
 * application's client module and app component, finishes each tracked activity and opens
 * WelcomeActivity as a new task.
 */
package com.obbetia.skyeasy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;

public class RestartAPPTool {

    /**
     * delayed 毫秒后关闭所有界面，重建网络组件（读取新的服务器地址），从欢迎页重新开始。
     * 进程不结束。
     */
    public static void restartAPP(Context context, long delayed) {
        final WEApplication application = (WEApplication) context.getApplicationContext();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                application.buildClientModule();
                application.buildAppComponent();
                for (Activity activity : application.getActivityList()) {
                    activity.finish();
                }
                Intent intent = new Intent(application, WelcomeActivity.class);
                // NEW_TASK is needed to start from an application context; CLEAR_TASK removes what
                // remains of the old task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
            }
        }, delayed);
    }
}
