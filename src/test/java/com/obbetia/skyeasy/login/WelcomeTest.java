/*
 * Covers the three ways out of the welcome screen: the first-run guide ending at login, a later
 * launch that caches the start ad and resumes a stored session, and a stale session that leads to
 * login. Each test picks its path by setting the newApp flag or the stored uid and AK before
 * building the activity.
 */
package com.obbetia.skyeasy.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WelcomeTest extends LoginCase {

    @Test
    public void firstRunGuideEndsAtLogin() throws Exception {
        // Setting newApp to true makes the welcome screen show the guide pager.
        WEApplication.getPrefs().edit().putBoolean("newApp", true).commit();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.welcome_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to index 2, the last of the three pages, without animation.
        pager.setCurrentItem(2, false);
        // a swipe beyond the last page
        pager.beginFakeDrag();
        // A negative drag of 200 pixels pulls the pages leftwards, past the last page.
        pager.fakeDragBy(-200);
        pager.endFakeDrag();
        assertEquals(PhoneLoginActivity.class.getName(), started(activity).getComponent().getClassName());
        // getBoolean's default is true, so this only passes if the guide wrote newApp as false.
        assertFalse(WEApplication.getPrefs().getBoolean("newApp", true));
    }

    @Test
    public void laterLaunchCachesAdAndLogsInAutomatically() throws Exception {
        login("13800000001");
        // login() leaves isLogin true; clearing it makes the test show that the welcome screen
        // itself restores the session.
        WEApplication.isLogin = false;
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("the start ad", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return WEApplication.getPrefs().contains("startAd");
            }
        });
        // The cached ad is stored as a full URL on the stub backend.
        assertEquals(Backend.url() + "/files/ad0.png", WEApplication.getPrefs().getString("startAd", null));
        click(activity, R.id.start_bt);
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(WEApplication.isLogin);
    }

    @Test
    public void withoutValidSessionGoesToLogin() throws Exception {
        // A stored uid with an AK the backend does not accept must not count as a session.
        WEApplication.getPrefs().edit().putString("uid", "10001").putString("AK", "stale").commit();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(activity, R.id.start_bt);
        Intent next = started(activity);
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(WEApplication.isLogin);
    }
}
