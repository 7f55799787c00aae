/*
 * Robolectric tests of the whereabouts screens: each logs in a user by phone, builds the activity
 * under test and checks list rows, started intents, toasts, alert messages and the records Backend
 * holds. Flows across screens are chained by hand: the intent captured from one activity builds
 * the next, and a result code fed back with receiveResult makes the list reload. Expected counts
 * and ids come from Backend's seeded data: two stored entries, id "1" for phone 13800000001 and id
 * "2" for phone 13800000003, and a group with id "31".
 */
package com.obbetia.skyeasy.where;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.GroupWhereActivity;
import com.obbetia.skyeasy.app.activity.WhereActivity;
import com.obbetia.skyeasy.app.activity.WhereEditActivity;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.app.fragment.MyWhereFragment;
import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.app.fragment.WhereMsgFragment;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The whereabouts screens (the conference tab's manage button) against the backend stand-in. */
public class WhereTest extends WhereCase {

    /**
     * Set by each open call; started(where) and receiveResult need it, so open must come first,
     * and a second open replaces it.
     */
    private WhereActivity where;

    /** The whereabouts screen of the user with this phone, and its page of fragment type. */
    private View open(String phone, Class<?> type) throws Exception {
        // Logging in comes before the build, so the activity is created for this user's account.
        login(phone);
        where = Robolectric.buildActivity(WhereActivity.class).setup().get();
        // For OtherWhereFragment the second child of tl_where is clicked before the search; any
        // other type is looked for on the screen as it opens.
        if (type == OtherWhereFragment.class) click(((ViewGroup) where.findViewById(R.id.tl_where)).getChildAt(1));
        return page(where, type);
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.id_recyclerview);
    }

    /**
     * Builds the edit screen from the given intent, usually one captured with started, and runs it
     * through setup.
     */
    private static WhereEditActivity edit(Intent intent) {
        return Robolectric.buildActivity(WhereEditActivity.class, intent).setup().get();
    }

    /**
     * The month is zero-based, as Calendar expects; minutes become 0, but seconds and milliseconds
     * keep their current values from getInstance. For example, at(2099, Calendar.JANUARY, 29, 9)
     * gives 29 January 2099 at 09:00.
     */
    private static Calendar at(int year, int month, int day, int hour) {
        Calendar time = Calendar.getInstance();
        time.set(year, month, day, hour, 0);
        return time;
    }

    /**
     * Adding one day first rolls over month and year ends, so on 31 December the result is 1
     * January of the next year at hour:00; times built this way stay in the future.
     */
    private static Calendar tomorrow(int hour) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, 1);
        return at(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), hour);
    }

    /**
     * Null when no alert dialog has been shown yet; otherwise the latest dialog's message as a
     * string.
     */
    private static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void myWhereaboutsListsMyEntries() throws Exception {
        // This user has exactly one entry, so each assertion compares a one-element list of one
        // row field.
        List<View> rows = rows(list(open("13800000001", MyWhereFragment.class)), 1);
        assertEquals(Arrays.asList("上海出差"), texts(rows, R.id.theme_con));
        assertEquals(Arrays.asList("已过期"), texts(rows, R.id.status));
        assertEquals(Arrays.asList("开始时间：2020-03-02 09:00"), texts(rows, R.id.sdate));
    }

    @Test
    public void publishingAnEntryWithAQuickInputSavesItAndReloadsTheList() throws Exception {
        View mine = open("13800000001", MyWhereFragment.class);
        // Waiting for the first load lets the later reload be seen as the change from one row to
        // two.
        rows(list(mine), 1);
        click(mine.findViewById(R.id.bt_add));
        // The intent captured here builds the edit screen and is later passed back with the
        // result.
        Intent intent = started(where);
        final WhereEditActivity edit = edit(intent);
        final ViewGroup cloud = (ViewGroup) edit.findViewById(R.id.container1);
        waitFor("quick inputs", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly five quick-input views are expected before one is tapped; clicking
                // quick_input and then the third of them (index 2) fills the content field.
                return cloud.getChildCount() == 5;
            }
        });
        click(edit, R.id.quick_input);
        click(cloud.getChildAt(2));
        assertEquals("出差", text(edit, R.id.content));
        pickTime(edit, R.id.item01, tomorrow(9));
        pickTime(edit, R.id.item02, tomorrow(18));
        click(edit, R.id.save);
        waitToast("发布成功");
        assertTrue(edit.isFinishing());
        // Saving finishes the edit screen with result code 1, the same code fed back to the list
        // below.
        assertEquals(1, shadowOf(edit).getResultCode());
        JsonArray wheres = Backend.list("wheres");
        // The new entry is expected at index 2, after the two seeded entries.
        assertEquals("出差", wheres.get(2).getAsJsonObject().get("content").getAsString());

        // Passing result code 1 back to the whereabouts screen makes it reload, and the new entry
        // is expected as the first of the two rows.
        shadowOf(where).receiveResult(intent, 1, null);
        assertEquals("出差", texts(rows(list(mine), 2), R.id.theme_con).get(0));
    }

    @Test
    public void tappingAnEntryShowsItAndUnlocksItForEditing() throws Exception {
        View mine = open("13800000003", MyWhereFragment.class);
        click(rows(list(mine), 1).get(0).findViewById(R.id.content));
        Intent intent = started(where);
        // Tapping an entry opens the edit screen with mode 0, where the fields start disabled.
        assertEquals(0, intent.getIntExtra("mode", -1));
        WhereEditActivity edit = edit(intent);
        EditText content = (EditText) edit.findViewById(R.id.content);
        assertEquals("客户现场支持", content.getText().toString());
        assertEquals("修改去向", text(edit, R.id.save));
        assertFalse(content.isEnabled());

        // The first tap on save only unlocks the content field; the second tap sends the change.
        click(edit, R.id.save);
        assertTrue(content.isEnabled());
        content.setText("客户现场支持，下午返回");
        click(edit, R.id.save);
        waitToast("修改成功");
        // The entry tapped is the one Backend stores with id "2", which belongs to this user.
        assertEquals("客户现场支持，下午返回", Backend.find("wheres", "id", "2").get("content").getAsString());
    }

    @Test
    public void swipingAnEntryUncoversDeleteWhichDeletesIt() throws Exception {
        RecyclerView list = list(open("13800000001", MyWhereFragment.class));
        View row = rows(list, 1).get(0);
        // A 400-pixel swipe on the row is expected to open the action area fully.
        swipe(list, row, 400);
        View actions = row.findViewById(R.id.view_list_repo_action_container);
        assertTrue(actions.getWidth() > 0);
        // The content is expected to move left by exactly the width of the action area, within
        // half a pixel.
        assertEquals(-actions.getWidth(), row.findViewById(R.id.content).getTranslationX(), 0.5);

        click(row.findViewById(R.id.view_list_repo_action_delete));
        waitToast("删除成功");
        assertNull(Backend.find("wheres", "id", "1"));
        // Waits until the adapter reports zero items.
        rows(list, 0);
    }

    @Test
    public void deletingTheLastEntryOnItsEditScreenEmptiesTheList() throws Exception {
        View mine = open("13800000001", MyWhereFragment.class);
        click(rows(list(mine), 1).get(0).findViewById(R.id.content));
        Intent intent = started(where);
        // The cancel button of the edit screen deletes the shown entry.
        click(edit(intent), R.id.cancel);
        waitToast("删除成功");
        assertNull(Backend.find("wheres", "id", "1"));

        shadowOf(where).receiveResult(intent, 1, null);
        rows(list(mine), 0);
        // With no rows left, the placeholder view must be visible.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.viewstub_demo_imageview).getVisibility());
    }

    @Test
    public void doNotDisturbFlipsTheButtonAndTheServersSetting() throws Exception {
        View mine = open("13800000001", MyWhereFragment.class);
        click(mine.findViewById(R.id.bt_disturb));
        waitFor("the switch", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The preference defaults to 0 when it is absent, so the wait ends only after the
                // switch stored 1.
                return WEApplication.getPrefs().getInt("disturbStatus", 0) == 1;
            }
        });
        assertEquals("免打扰：开", text(mine, R.id.bt_disturb));
        // 10001 is the uid the test expects for phone 13800000001.
        assertEquals(1, Backend.user("10001").get("disturbStatus").getAsInt());
    }

    @Test
    public void othersWhereaboutsAreListedByGroup() throws Exception {
        View others = open("13800000001", OtherWhereFragment.class);
        List<View> groups = rows(list(others), 5);
        // Five group rows are expected in this order; the fourth (index 3) is the group with id
        // "31".
        assertEquals(Arrays.asList("总经办", "行政部", "研发部", "前端组", "测试组"), texts(groups, R.id.title));
        click(groups.get(3));
        Intent intent = started(where);
        assertEquals("31", intent.getStringExtra("groupId"));
        // Built from the captured intent, so the group screen gets groupId "31".
        GroupWhereActivity group = Robolectric.buildActivity(GroupWhereActivity.class, intent).setup().get();
        List<View> rows = rows((RecyclerView) group.findViewById(R.id.id_recyclerview), 1);
        assertEquals(Arrays.asList("王强"), texts(rows, R.id.creater));
        assertEquals(Arrays.asList("前端组/工程师"), texts(rows, R.id.creater_pos));
        assertEquals(Arrays.asList("未开始"), texts(rows, R.id.status));
    }

    @Test
    public void aGroupOpenedOfflineLoadsWhenRefreshedOnline() throws Exception {
        login("13800000001");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the group screen is built offline; the saved NetworkInfo is put
        // back before onRefresh is called directly, and only then is the row checked.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GroupWhereActivity group = Robolectric.buildActivity(GroupWhereActivity.class,
                new Intent().putExtra("groupId", "31")).setup().get();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        group.onRefresh();
        assertEquals(Arrays.asList("王强"), texts(rows((RecyclerView) group.findViewById(R.id.id_recyclerview), 1), R.id.creater));
    }

    @Test
    public void whereaboutsMessagesListTheStoredOnes() throws Exception {
        login("13800000001");
        // Both messages go to receiver 10001, but only the one with "1002" as second argument is
        // expected in the list; the "1001" one must be left out.
        new MessageIo().InsertMessage(new Message("m1", "1002", "10001", "去向提醒", "王强发布了新的去向", null, 0));
        new MessageIo().InsertMessage(new Message("m2", "1001", "10001", "会议提醒", "会议即将开始", null, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its recyclerView exists when rows() looks it up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WhereMsgFragment.newInstance()).commitNow();
        List<View> rows = rows((RecyclerView) host.findViewById(R.id.recyclerView), 1);
        assertEquals(Arrays.asList("王强发布了新的去向"), texts(rows, R.id.alert));
    }

    @Test
    public void publishingNeedsThePublishPermissionAndDeletingTheDeleteOne() throws Exception {
        // Phone 13800000004 lacks the publish permission: an alert is shown and no activity is
        // started.
        View mine = open("13800000004", MyWhereFragment.class);
        click(mine.findViewById(R.id.bt_add));
        assertEquals("您没有使用该功能的权限", latestAlert());
        assertNull(shadowOf(where).getNextStartedActivity());

        mine = open("13800000003", MyWhereFragment.class);
        click(rows(list(mine), 1).get(0).findViewById(R.id.content));
        WhereEditActivity edit = edit(started(where));
        // Save first unlocks editing; the following cancel is refused for phone 13800000003 with
        // the same alert.
        click(edit, R.id.save);
        click(edit, R.id.cancel);
        assertEquals("您没有使用该功能的权限", latestAlert());
        // Idling the main looper runs any pending work, so a delete that was wrongly sent would
        // already show in the count of 2.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, Backend.list("wheres").size());
    }

    @Test
    public void contentIsCutAt50AndCountedTrimmed() throws Exception {
        login("13800000001");
        WhereEditActivity edit = Robolectric.buildActivity(WhereEditActivity.class).setup().get();
        EditText content = (EditText) edit.findViewById(R.id.content);
        // A leading space, two characters and 60 copies of one character make 63 characters; the
        // field keeps 50, and the counter shows 49 because the leading space is trimmed before
        // counting.
        content.setText(" 去向" + new String(new char[60]).replace('\0', '一'));
        assertEquals(50, content.getText().length());
        assertEquals("49/50", text(edit, R.id.content_num));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        login("13800000001");
        WhereEditActivity edit = Robolectric.buildActivity(WhereEditActivity.class).setup().get();
        ViewGroup end = (ViewGroup) edit.findViewById(R.id.item02);
        // Tapping the end time before any start time is refused with a toast.
        click(end);
        assertEquals("请先选择开始时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        pickTime(edit, R.id.item01, tomorrow(10));
        // An end at 09:00 before a 10:00 start on the same day is refused, and the end label stays
        // empty.
        pickTime(edit, R.id.item02, tomorrow(9));
        assertEquals("结束时间必须晚于开始时间", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", text(end, R.id.simpleImageText));
    }

    @Test
    public void monthlyRepetitionLeavesOutMonthsWithoutTheEndDays() throws Exception {
        login("13800000001");
        WhereEditActivity edit = Robolectric.buildActivity(WhereEditActivity.class).setup().get();
        pick((NiceSpinner) edit.findViewById(R.id.np_where_type), "每月");
        pick((NiceSpinner) edit.findViewById(R.id.np_duration), "3个月");
        // Monthly for three months from 29 to 31 January 2099 at 09:00 to 18:00; 2099 is not a
        // leap year, so February has no 29th, 30th or 31st and only January and March get entries.
        pickTime(edit, R.id.item01, at(2099, Calendar.JANUARY, 29, 9));
        pickTime(edit, R.id.item02, at(2099, Calendar.JANUARY, 31, 18));
        ((EditText) edit.findViewById(R.id.content)).setText("月底盘点");
        click(edit, R.id.save);
        assertEquals("2月29、30、31日不存在，这些日期将不创建；", latestAlert());
        // Confirming the alert goes ahead with the months that do exist.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("发布成功");
        JsonArray wheres = Backend.list("wheres");
        // Two seeded entries plus the January and March ones make 4; index 2 starts on 29 January,
        // and index 3 ends on 31 March.
        assertEquals(4, wheres.size());
        assertTrue(wheres.get(2).getAsJsonObject().get("startTime").getAsString().startsWith("2099-01-29 09:00"));
        assertTrue(wheres.get(3).getAsJsonObject().get("esTime").getAsString().startsWith("2099-03-31 18:00"));
    }
}
