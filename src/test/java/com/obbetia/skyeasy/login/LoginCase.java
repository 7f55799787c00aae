package com.obbetia.skyeasy.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.app.helper.LoginConfiguration;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start-up and login tests. */
abstract class LoginCase extends AppCase {

    @Before
    public void noThirdParty() {
        LoginConfiguration.LOGIN_TYPE = 0;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the click debouncer re-arm. */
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

    static void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static String code(final String phone) throws Exception {
        waitFor("an SMS code to " + phone, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stubs.Backend.lastSmsCode(phone) != null;
            }
        });
        return stubs.Backend.lastSmsCode(phone);
    }
}
