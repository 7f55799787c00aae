/*
 * Sets up each test with a running Backend and the Robolectric application reset and pointed at
 * it, and offers helpers that log in and drive the UI. startApp clears the static state that
 * outlives one test's application, stores Backend's URL as the API address and rebuilds the client
 * module and app component so requests reach it. Helpers then click, draw frames and swipe, while
 * waitFor and its wrappers pump the main looper as they poll for answers from other threads.
 */
package com.obbetia.skyeasy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.response.entity.LoginREntity;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real WEApplication pointed (as the server setting screen does) at
 * the backend stand-in on 127.0.0.1, with a clean state for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected WEApplication app;

    @Before
    public void startApp() throws Exception {
        Backend.start(0);
        app = (WEApplication) RuntimeEnvironment.getApplication();
        // The app keeps these in statics, which outlive one test's application.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the cached default nulled, the next EventBus.getDefault() builds a fresh bus, so
        // subscribers left from an earlier test receive nothing.
        bus.set(null, null);
        WEApplication.unHandleReceives.clear();
        WEApplication.isLogin = false;
        // Clearing first drops the previous test's session keys; commit writes before the modules
        // below are rebuilt.
        WEApplication.getPrefs().edit().clear().putString("api_service", Backend.url())
                .putBoolean("newApp", false).commit();
        // Same order as RestartAPPTool: client module first, then app component.
        app.buildClientModule();
        app.buildAppComponent();
    }

    @After
    public void stopBackend() {
        // Stopped after every test, pairing with the start in startApp.
        Backend.stop();
    }

    /** Logs in through the app's LoginService and stores the session as the login screen does. */
    protected LoginREntity login(String account) throws Exception {
        // One time value goes both into the signed map and into the request, so the signature and
        // the sent time agree.
        long time = System.currentTimeMillis();
        Map<String, String> sign = new HashMap<>();
        sign.put("appkey", "1234567890");
        sign.put("time", time + "");
        Map<String, Object> cip = new HashMap<>();
        cip.put("account", account);
        cip.put("password", "123456");
        cip.put("type", "Android");
        // toBlocking().first() waits on the test thread for the single response and throws if the
        // call fails.
        LoginResponse response = app.getAppComponent().serviceManager().getmLoginService()
                .getLogin("1234567890", time, SignUtil.getSign(sign),
                        AESUtil.getInstance().encrypt(new JSONObject(cip).toString()))
                .toBlocking().first();
        LoginREntity data = response.getData();
        // commit stores the session synchronously, so screens built after login find it.
        WEApplication.getPrefs().edit().putString("AK", data.getAk()).putString("uid", data.getUid())
                .putInt("auditStatus", data.getAuditStatus()).putInt("companyType", data.getCompanyType())
                .putLong("companyId", data.getCompanyId()).putInt("disturbStatus", data.getDisturbStatus())
                .putStringSet("permissions", new HashSet<String>(data.getPermissions())).commit();
        WEApplication.isLogin = true;
        return data;
    }

    protected static String text(View root, int id) {
        // The id must name a TextView or a subclass such as EditText or Button, or the cast
        // throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    /** A click, then the main looper idles (ButterKnife takes no second click before that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen's frames for millis, as a phone does while a pager or a swipe moves. */
    protected static void frames(Activity activity, int millis) {
        frames(activity.getWindow().getDecorView(), millis);
    }

    protected static void frames(View view, int millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // One 16 ms step per frame, about 60 a second; 500 ms gives 32 frames, at 0, 16, … 496.
        for (int time = 0; time < millis; time += 16) {
            // idleFor advances the main looper clock, so animations and delayed posts due in the
            // step run before the frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    /** Swipes row of list to the start, from x to the list's start edge, and lets it go. */
    protected static void swipe(View list, View row, int x) {
        // One down time for all events; each event time grows by the pixels moved, one millisecond
        // per pixel.
        long time = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // 20-pixel steps with a frame after each, so the list sees a timed drag; e.g. x = 300
        // moves at 280, 260, … 20, fourteen moves, then lifts at 0.
        for (int at = x - 20; at > 0; at -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + x - at, MotionEvent.ACTION_MOVE, at, y, 0));
            frames(list, 16);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + x, MotionEvent.ACTION_UP, 0, y, 0));
        // Half a second of frames lets the release animation settle before assertions.
        frames(list, 500);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits until activity starts another screen and returns its intent. */
    protected static Intent started(final Activity activity) throws Exception {
        waitFor("a screen started by " + activity.getLocalClassName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below returns the same
                // one.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void waitText(final View root, final int id, final String text) throws Exception {
        waitFor("text " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(root, id));
            }
        });
    }

    protected static void waitText(Activity activity, int id, String text) throws Exception {
        waitText(activity.findViewById(android.R.id.content), id, text);
    }

    protected static void waitToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so a matching toast followed by another is
                // missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs whatever network threads posted to the main looper before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a condition met at the deadline still passes; fail
            // throws and ends the loop.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
