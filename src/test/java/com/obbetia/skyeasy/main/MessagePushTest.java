/*
 * Feeds JPush-style extras straight into MyJpushReceiver.onReceive and into NotificationActivity,
 * then checks what MessageIo stored, which screen the app started and which preferences changed.
 * Whether the app counts as in the foreground is forced by writing MyLifecycleHandler's static
 * counters through reflection. That lets each test choose the receiver's background path, where
 * pushes are stored, counted and held, or its foreground path, where NotificationActivity starts
 * at once. Static state such as MyJpushReceiver.backgroundMsgCounts,
 * WEApplication.hasConferenceNoty and isLogin is shared by every step, so within a test the order
 * of setting it, receiving and building screens decides the outcome.
 */
package com.obbetia.skyeasy.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.AboutActivity;
import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity;
import com.obbetia.skyeasy.app.activity.MessageActivity;
import com.obbetia.skyeasy.app.activity.NotificationActivity;
import com.obbetia.skyeasy.app.activity.PhoneLoginActivity;
import com.obbetia.skyeasy.app.activity.WelcomeActivity;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.app.fragment.SystemMsgFragment;
import com.obbetia.skyeasy.app.helper.MyLifecycleHandler;
import com.obbetia.skyeasy.app.receiver.MyJpushReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 (messages), 19 (push notifications), 21 (removed from company), and the push types' rules. */
public class MessagePushTest extends MainCase {

    /** Sets MyLifecycleHandler's count of started and stopped screens: visible when started > stopped. */
    static void visible(boolean visible) throws Exception {
        // Both counters are static, hence the null target. stopped is always 0 and started is 1
        // only when visible, so visible(true) gives 1 > 0 and visible(false) gives 0 > 0, which is
        // false.
        for (String name : new String[]{"started", "stopped"}) {
            Field field = MyLifecycleHandler.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setInt(null, name.equals("started") && visible ? 1 : 0);
        }
    }

    /**
     * msgType goes into the JSON unquoted, and data is the Base64 of a one-field JSON; NO_WRAP
     * keeps line breaks out of the JSON string.
     */
    static Bundle push(String type, String title, String alert) {
        Bundle bundle = new Bundle();
        String data = Base64.encodeToString("{\"meetingId\":1}".getBytes(), Base64.NO_WRAP);
        bundle.putString(JPushInterface.EXTRA_EXTRA, "{\"msgType\":" + type + ",\"data\":\"" + data + "\"}");
        bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        bundle.putString(JPushInterface.EXTRA_ALERT, alert);
        // The id joins type and alert so that pushes differ; a null alert is concatenated as the
        // text null, giving msg1006null.
        bundle.putString(JPushInterface.EXTRA_MSG_ID, "msg" + type + alert);
        return bundle;
    }

    /**
     * The receiver is called directly on the application context, so no broadcast dispatch is
     * involved.
     */
    void receive(String action, Bundle bundle) {
        new MyJpushReceiver().onReceive(app, new Intent(action).putExtras(bundle));
    }

    NotificationActivity notification(Bundle bundle) {
        return Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class).putExtras(bundle)).setup().get();
    }

    static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void systemMessagesListedAndDeletedOnLongPress() throws Exception {
        login("13800000001");
        MessageIo messages = new MessageIo();
        // The type 1006 message is stored directly, so the list has exactly one row without any
        // push.
        messages.InsertMessage(new Message("m1", "1006", "10001", "移出通知", "您已被移出该团队", null, 0));
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((ViewGroup) screen.findViewById(R.id.tl_where)).getChildAt(1).performClick();
        SystemMsgFragment system = null;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SystemMsgFragment) system = (SystemMsgFragment) fragment;
        }
        final RecyclerView list = (RecyclerView) system.getView().findViewById(R.id.recyclerView);
        // The rows fill in after the fragment loads, so the test polls until the one stored
        // message is bound.
        waitFor("the message row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("移出通知", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.performLongClick();
        // A long press opens a popup. Tapping its tv_copy_txt entry removes the message, which the
        // two asserts confirm in the adapter and in storage.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_copy_txt).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, messages.LoadMessagesByType("1006").size());
    }

    @Test
    public void backgroundPushesAreStoredCountedAndShownOnReturn() throws Exception {
        login("13800000001");
        // With both counters at 0, the receiver stores the push instead of opening a screen.
        visible(false);
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("1001", "会议通知", "明天上午开会"));
        Message stored = new MessageIo().LoadMessagesByType("1001").get(0);
        assertEquals("明天上午开会", stored.getAlert());
        // The stored data is the decoded form of the Base64 field built in push.
        assertEquals("{\"meetingId\":1}", stored.getData());
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("1006", null, null));
        // Both background pushes are counted, and the 1006 one is also held by its type for the
        // next screen.
        assertEquals(2, MyJpushReceiver.backgroundMsgCounts);
        assertTrue(WEApplication.unHandleReceives.containsKey("1006"));

        // Starting any screen after background pushes makes the app open NotificationActivity for
        // the held push and reset the counter to 0.
        AboutActivity back = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Intent shown = shadowOf(back).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), startedClass(shown));
        assertEquals(0, MyJpushReceiver.backgroundMsgCounts);
        NotificationActivity removed = notification(shown.getExtras());
        // The push carried no alert, yet the subject text appears.
        assertEquals("您已被移出该团队", text(removed, R.id.subject));
    }

    @Test
    public void offlinePushInForegroundLogsOut() throws Exception {
        login("13800000001");
        AboutActivity open = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // This is set after the screen is built, so whatever the build did to the counters, the
        // receiver sees the app as visible and starts NotificationActivity at once.
        visible(true);
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("1003", null, null));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), startedClass(shown));
        NotificationActivity offline = notification(shown.getExtras());
        assertEquals("下线通知", text(offline, R.id.title));
        assertEquals(View.VISIBLE, offline.findViewById(R.id.negativeButtonCenter).getVisibility());
        // Type 1003 offers only the centre button.
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.positiveButton).getVisibility());
        click(offline, R.id.negativeButtonCenter);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), startedClass(login));
        // The login screen is started without isLogout true, unlike the 1007 case at the end of
        // pushTypeRules. The saved uid is removed and the open screen finishes.
        assertFalse(login.getBooleanExtra("isLogout", false));
        assertNull(WEApplication.getPrefs().getString("uid", null));
        assertTrue(open.isFinishing());
    }

    @Test
    public void removedFromCompanyKeepsTheSession() throws Exception {
        login("13800000001");
        AboutActivity open = Robolectric.buildActivity(AboutActivity.class).setup().get();
        NotificationActivity removed = notification(push("1006", null, null));
        assertEquals("移除通知", text(removed, R.id.title));
        click(removed, R.id.negativeButtonCenter);
        assertTrue(removed.isFinishing());
        assertTrue(open.isFinishing());
        // -1 is the default passed in, so companyType is absent or -1 while uid stays.
        assertEquals(-1, WEApplication.getPrefs().getInt("companyType", -1));
        assertEquals("10001", WEApplication.getPrefs().getString("uid", null));
    }

    @Test
    public void pushTypeRules() throws Exception {
        login("13800000001");
        // Starting from 0 makes an approval's change to 1 visible.
        WEApplication.getPrefs().edit().putInt("auditStatus", 0).commit();
        // For type 1004 the alert text decides the outcome. The passing text sets auditStatus to
        // 1, and the failing text sets companyType to 0.
        notification(push("1004", "审核结果", "您的加入申请审核已通过"));
        assertEquals(1, WEApplication.getPrefs().getInt("auditStatus", -1));
        notification(push("1004", "审核结果", "您的加入申请审核未通过"));
        assertEquals(0, WEApplication.getPrefs().getInt("companyType", -1));

        NotificationActivity audit = notification(push("2001", "待审核会议", "有新的会议需要审核"));
        // Type 2001 uses the plain negative button, which opens ConferenceAuditActivity.
        click(audit, R.id.negativeButton);
        assertEquals(ConferenceAuditActivity.class.getName(), startedClass(shadowOf(audit).getNextStartedActivity()));

        // in the foreground: one conference notice at a time, 1011 never shown, held while logged out
        visible(true);
        // With a conference notice marked as showing, the 1001 push opens nothing and 1011 opens
        // nothing either, so no started intent is queued.
        WEApplication.hasConferenceNoty = true;
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("1001", "会议通知", "开会"));
        receive(JPushInterface.ACTION_NOTIFICATION_RECEIVED, push("1011", "通知", "内容"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once logged out, a 1003 custom message is not acted on but kept by type in the
        // receiver's map.
        WEApplication.isLogin = false;
        receive(JPushInterface.ACTION_MESSAGE_RECEIVED, push("1003", null, null));
        assertTrue(MyJpushReceiver.unHandleReceives.containsKey("1003"));

        Robolectric.buildActivity(AboutActivity.class).setup();
        NotificationActivity reset = notification(push("1007", "重置密码", "您的密码已被重置"));
        // Type 1007's centre button starts the login screen with isLogout true.
        click(reset, R.id.negativeButtonCenter);
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("isLogout", false));
    }

    @Test
    public void openingANotificationWithNoScreenStartsTheApp() throws Exception {
        // No login and no screen exist here, so opening the notification launches the app from
        // WelcomeActivity.
        receive(JPushInterface.ACTION_NOTIFICATION_OPENED, push("1001", "会议通知", "开会"));
        assertEquals(WelcomeActivity.class.getName(), startedClass(shadowOf(app).getNextStartedActivity()));
    }
}
