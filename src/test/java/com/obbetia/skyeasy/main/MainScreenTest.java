/*
 * Drives MainActivity and its four tab pages. One test queues a push in
 * MyJpushReceiver.unHandleReceives before the window gains focus and expects it to open as
 * NotificationActivity. The tests then wait for the user and company to reach preferences and for
 * two ads to be stored, and switch tabs in a mixed order, checking each title and that each page
 * is attached to the pager. The personal centre page is used for feedback, for its links to other
 * screens and for logout by simulated touches.
 */
package com.obbetia.skyeasy.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.daimajia.slider.library.SliderLayout;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.AboutActivity;
import com.obbetia.skyeasy.app.activity.CompanyActivity;
import com.obbetia.skyeasy.app.activity.JoinTeamDigActivity;
import com.obbetia.skyeasy.app.activity.MessageActivity;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.app.adapter.MainLazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.data.AdIo;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (main screen) and 16 (personal centre and feedback). */
public class MainScreenTest extends MainCase {

    @Test
    public void mainScreenLoadsUserAdsAndQueuedPushes() throws Exception {
        login("13800000001");
        Bundle push = new Bundle();
        // The extras hold a JSON with msgType 1005 and a notification title, as a received push
        // would.
        push.putString(JPushInterface.EXTRA_EXTRA, "{\"msgType\":1005}");
        push.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, "会议已取消");
        // The queue is keyed by the message type, "1005" here.
        MyJpushReceiver.unHandleReceives.put("1005", push);
        // Focus is given after setup, and the queued push must be the first intent started once
        // the window has focus.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();

        Intent notify = shadowOf(main).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), notify.getComponent().getClassName());
        assertEquals("会议已取消", notify.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        // A handled push is removed from the queue.
        assertTrue(MyJpushReceiver.unHandleReceives.isEmpty());
        assertNull("a member of a company is not asked to join one", shadowOf(main).getNextStartedActivity());
        assertEquals("会议预订", text(main, R.id.toolbar_title));
        waitFor("the user in prefs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张伟".equals(WEApplication.getPrefs().getString("nickname", null))
                        && "示例科技有限公司".equals(WEApplication.getPrefs().getString("CompanyName", null));
            }
        });
        waitFor("the index ads", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // AdIo reads the ads stored on the device; the stub backend supplies two of them.
                return new AdIo().LoadAllAds().size() == 2;
            }
        });
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        // The slider's current image must be served by the stub backend.
        assertTrue(slider.getCurrentSlider().getUrl().startsWith(Backend.url()));

        click(main, R.id.tab_iv_2_l);
        assertEquals("团队", text(main, R.id.toolbar_title));
        // Only the tab just clicked is selected.
        assertTrue(main.findViewById(R.id.tab_iv_2).isSelected());
        assertFalse(main.findViewById(R.id.tab_iv_0).isSelected());
    }

    @Test
    public void everyTabInAnyOrderShowsItsTitleAndPage() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // The order jumps both ways and revisits tabs, such as 1 to 3, 3 to 0 and 3 to 2, so every
        // tab is reached from several others.
        int[] tabs = {1, 3, 0, 2, 3, 2, 1, 3};
        int[] tabViews = {R.id.tab_iv_0_l, R.id.tab_iv_1_l, R.id.tab_iv_2_l, R.id.tab_iv_3_l};
        String[] titles = {"会议预订", "待办事项", "团队", "我的"};
        for (int tab : tabs) {
            click(main, tabViews[tab]);
            // Time is advanced after each click before the title and page are checked.
            frames(main, 1000);
            assertEquals(titles[tab], text(main, R.id.toolbar_title));
            // The current fragment's view for that index must be a direct child of the pager.
            View page = ((MainLazyFragmentPagerAdapter) pager.getAdapter()).getCurrentFragment(tab).getView();
            assertEquals(pager, page.getParent());
        }
        waitText(main, R.id.name, "张伟");
    }

    @Test
    public void firstFocusWithoutCompanyAsksToJoin() throws Exception {
        login("13800000005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        boolean asked = false;
        // All started intents are drained, because other screens may be started before the join
        // prompt; any JoinTeamDigActivity intent with mode 1 counts.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            asked |= JoinTeamDigActivity.class.getName().equals(i.getComponent().getClassName()) && i.getIntExtra("mode", 0) == 1;
        }
        assertTrue(asked);
    }

    @Test
    public void personalCentreShowsUserSendsFeedbackAndLinks() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_iv_3_l);
        frames(main, 1000);
        assertEquals("我的", text(main, R.id.toolbar_title));
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        Fragment fragment = ((MainLazyFragmentPagerAdapter) pager.getAdapter()).getCurrentFragment(3);
        final View page = fragment.getView();
        waitFor("the user header", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张伟".equals(((TextView) page.findViewById(R.id.name)).getText().toString())
                        && "示例科技有限公司".equals(((TextView) page.findViewById(R.id.company)).getText().toString());
            }
        });

        page.findViewById(R.id.main_feedback).performClick();
        // The feedback dialog is the latest dialog shown, and its text field is found by walking
        // the dialog's view tree.
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("希望增加夜间模式");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("成功");
        // The first stored feedback entry must hold the text typed.
        assertEquals("希望增加夜间模式", Backend.text(Backend.list("feedback").get(0).getAsJsonObject(), "suggestion"));
        assertFalse(dialog.isShowing());

        int[] links = {R.id.main_user_info, R.id.main_company, R.id.main_message, R.id.main_about};
        Class<?>[] screens = {UserInfoActivity.class, CompanyActivity.class, MessageActivity.class, AboutActivity.class};
        // Each link must start the screen at the same index in screens, as the next started
        // activity.
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // on the phone's screen 退出登录 lies below the fold: the user scrolls the page up and taps it
        View screen = main.getWindow().getDecorView();
        // The swipe goes from y 350 to 50, with fifteen moves at 330, 310 and so on down to 50,
        // all at x 160.
        touch(screen, MotionEvent.ACTION_DOWN, 160, 350);
        for (int y = 330; y >= 50; y -= 20) touch(screen, MotionEvent.ACTION_MOVE, 160, y);
        touch(screen, MotionEvent.ACTION_UP, 160, 50);
        frames(main, 1000);
        View logout = page.findViewById(R.id.main_logout);
        int[] at = new int[2];
        // The tap goes to the centre of the logout view, in window coordinates read after the
        // scroll.
        logout.getLocationInWindow(at);
        touch(screen, MotionEvent.ACTION_DOWN, at[0] + logout.getWidth() / 2, at[1] + logout.getHeight() / 2);
        touch(screen, MotionEvent.ACTION_UP, at[0] + logout.getWidth() / 2, at[1] + logout.getHeight() / 2);
        // Idling lets the tap show its confirmation dialog, whose positive button then logs out.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isLogout", false));
        // Logout removes the stored uid.
        assertNull(WEApplication.getPrefs().getString("uid", null));
    }

    /**
     * Sends one touch event to the view, with its down time and event time both set to now and no
     * meta state.
     */
    private static void touch(View screen, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /**
     * Depth-first search that returns the first EditText under view, or null when there is none.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
