package com.obbetia.skyeasy.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the main-screen, personal-centre and push tests. */
abstract class MainCase extends AppCase {

    @Before
    public void noPendingPushes() {
        MyJpushReceiver.unHandleReceives.clear();
        MyJpushReceiver.backgroundMsgCounts = 0;
        WEApplication.hasConferenceNoty = false;
        WEApplication.isConferencing = false;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until activity starts another screen and returns its intent. */
    static Intent started(final Activity activity) throws Exception {
        waitFor("a screen started by " + activity.getLocalClassName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    static void waitText(final Activity activity, final int id, final String text) throws Exception {
        waitFor("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    static void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
