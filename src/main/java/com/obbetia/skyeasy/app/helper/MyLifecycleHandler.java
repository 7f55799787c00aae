/*
 * Follows activity start and stop events to tell when the app comes back from the background. When
 * the count of started activities rises from 0 to 1, any pending push payloads in
 * WEApplication.unHandleReceives become extras for a NotificationActivity, which opens only if the
 * user is logged in. After that the badge counter is reset and the pending map is cleared.
 * Separate static counters answer the visibility and foreground queries.
 */
package com.obbetia.skyeasy.app.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities that are started but not yet stopped on this instance. When it rises from
     * 0 to 1 on a start, the app has returned to the foreground.
     */
    private int mCount = 0;

    // I use four separate variables here. You can, of course, just use two and
    // increment/decrement them instead of using four and incrementing them all.
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++started;

        mCount++;
        if(mCount == 1) {
            //应用由后台进入前台
            if(WEApplication.unHandleReceives.size() > 0){
                Intent intent = new Intent(activity, NotificationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // "1003" is checked first, so when both keys are pending only its extras are sent.
                // A map that holds only other keys still opens the activity, but with no extras.
                if (WEApplication.unHandleReceives.get("1003") != null) {
                    intent.putExtras(WEApplication.unHandleReceives.get("1003"));
                } else if (WEApplication.unHandleReceives.get("1006") != null) {
                    intent.putExtras(WEApplication.unHandleReceives.get("1006"));
                }

                // When the user is not logged in, nothing is started, yet the clear below still
                // runs, so those pending payloads are dropped.
                if (WEApplication.isLogin) {
                    activity.startActivity(intent);
                }
            }

            // This reset runs on every return to the foreground, whether or not anything was
            // pending.
            MyJpushReceiver.backgroundMsgCounts = 0;
            ShortcutBadger.removeCount(WEApplication.getContext());
            WEApplication.unHandleReceives.clear();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumed;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++paused;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stopped;

        mCount--;
        if(mCount == 0) {
            //应用由前台切换至后台
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static boolean isApplicationVisible() {
        // The static counters only grow. For example, two starts and one stop give 2 > 1, so the
        // app counts as visible.
        return started > stopped;
    }

    public static boolean isApplicationInForeground() {
        return resumed > paused;
    }
}
