/*
 * Shared helpers for the meeting tests: date and time strings relative to now, booking a meeting
 * straight through the app's service and reading it back from the stub Backend, opening the
 * details screen, and answering the date, time and member pickers the edit screen opens. Several
 * helpers poll with waitFor until a screen condition holds, because screens load their data after
 * setup. book reads uid and AK from the prefs, so a test must log in before calling it.
 */
package com.obbetia.skyeasy.conference;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.activity.MtimePickerActivity;
import com.obbetia.skyeasy.mvp.model.entity.BookDate;
import com.obbetia.skyeasy.mvp.model.entity.BookParEntity;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the meeting tests. */
abstract class ConfCase extends AppCase {

    /** The date days from today, "yyyy-MM-dd". */
    static String day(int days) {
        // Negative days give past dates; for example, day(1) is tomorrow and day(-1) is yesterday.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /** "HH:mm:ss" minutes from now, kept within today. */
    static String clock(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        String today = day(0);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
        // If adding the minutes crosses midnight, the text no longer starts with today's date, so
        // the result is clamped to the start or end of today. For example, at 23:50 clock(20)
        // formats as the next day at 00:10 and returns "23:59:59". substring(11) drops the
        // 11-character "yyyy-MM-dd " prefix.
        return time.startsWith(today) ? time.substring(11) : minutes < 0 ? "00:00:00" : "23:59:59";
    }

    /** Books a meeting as the logged-in user through the app's service; the stored meeting. */
    JsonObject book(String subject, int roomId, String sdate, String stime, String etime, int signType, String... members) throws Exception {
        long time = System.currentTimeMillis();
        // Both values are null when nobody is logged in.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String ak = WEApplication.getPrefs().getString("AK", null);
        // The signature is computed over the same appkey, time, uid and ak values that are passed
        // to bookConference, so each value must match the matching call argument.
        Map<String, String> sign = new HashMap<>();
        sign.put("appkey", "1234567890");
        sign.put("time", time + "");
        sign.put("uid", uid);
        sign.put("ak", ak);
        BookDate date = new BookDate();
        date.setSdate(sdate);
        date.setStime(stime);
        date.setEtime(etime);
        // The body is sent AES-encrypted, as the service call below expects.
        String body = new BookParEntity(subject, "", roomId, "1", signType, Arrays.asList(members), 5,
                Arrays.asList(date), "欢迎参会", 1).toJSONWithoutExpose();
        // toBlocking().first() waits for the response, so the Backend already holds the meeting
        // when it is read back.
        app.getAppComponent().serviceManager().getCommonService().bookConference("1234567890", time, uid, ak,
                SignUtil.getSign(sign), AESUtil.getInstance().encrypt(body)).toBlocking().first();
        // The new meeting is taken to be the last one appended; an empty list makes get(-1) throw.
        JsonArray meetings = Backend.list("meetings");
        return meetings.get(meetings.size() - 1).getAsJsonObject();
    }

    /**
     * Scans the meeting's "member" array for a matching uid and returns null when none matches; a
     * null uid argument throws on equals.
     */
    static JsonObject member(JsonObject meeting, String uid) {
        for (int i = 0; i < meeting.getAsJsonArray("member").size(); i++) {
            JsonObject member = meeting.getAsJsonArray("member").get(i).getAsJsonObject();
            if (uid.equals(member.get("uid").getAsString())) return member;
        }
        return null;
    }

    static ConferenceInfoActivity info(JsonObject meeting, String mode) throws Exception {
        // Passes the meeting id and the mode as extras; mode may be null, as it is for the
        // organiser.
        return info(new Intent().putExtra("meetingId", meeting.get("id").getAsInt()).putExtra("mode", mode));
    }

    /** The details screen once it shows its meeting. */
    static ConferenceInfoActivity info(Intent intent) throws Exception {
        final ConferenceInfoActivity info = Robolectric.buildActivity(ConferenceInfoActivity.class, intent).setup().get();
        // The meeting loads asynchronously, so the subject view (R.id.sub) stays empty until the
        // data has arrived.
        waitFor("the meeting shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(info, R.id.sub).length() > 0;
            }
        });
        return info;
    }

    /** Picks the date days from today in the date dialog the view opens. */
    static void pickDate(View mdate, int days) {
        click(mdate);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The click must have opened a DatePickerDialog as the latest dialog, or this cast fails.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as updateDate expects, so no adjustment is needed.
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Answers the time picker the edit screen opens with text ("HH:mm-HH:mm(..)"), then waits for the rooms. */
    static void pickTime(ConferenceEditActivity edit, String text) throws Exception {
        click(edit, R.id.mtime);
        Intent picker = started(edit);
        assertEquals(MtimePickerActivity.class.getName(), picker.getComponent().getClassName());
        // Delivers the chosen range back to the edit screen as the "result" extra under code 2.
        // The screen then starts a room request, which roomsLoaded waits on.
        shadowOf(edit).receiveResult(picker, 2, new Intent().putExtra("result", text));
        roomsLoaded();
    }

    /** Waits until the progress dialog of a room request is gone. */
    static void roomsLoaded() throws Exception {
        waitFor("the rooms", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This needs a dialog to have been shown already; if none exists, getLatestDialog
                // returns null and the check throws.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /** Answers the member picker the edit screen opens with these users. */
    static void pickMembers(ConferenceEditActivity edit, String... uids) throws Exception {
        click(edit, R.id.add_member);
        Intent picker = started(edit);
        ArrayList<Member> members = new ArrayList<>();
        for (String uid : uids) {
            Member member = new Member();
            member.setUid(uid);
            // Names are copied from the Backend user records, so each uid must exist there.
            member.setName(Backend.user(uid).get("name").getAsString());
            members.add(member);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("mSelectMemberList", members));
    }

    /** The first view of type under root that shows text, or null. */
    static View find(View root, Class<? extends TextView> type, String text) {
        // Depth-first and pre-order: the root is checked before its children, and the first match
        // found wins.
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Confirms the latest "确定 / 取消" dialog. */
    static void confirm() {
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void layout(View view) {
        // Lays the view out at a fixed 1080x1920 size so a RecyclerView actually creates its child
        // rows; without a layout pass, getChildCount stays 0.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Waits until the list shows count rows. */
    static RecyclerView rows(final RecyclerView list, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Lays out again on every poll because the adapter's data may arrive after the
                // previous pass.
                layout(list);
                return list.getChildCount() == count;
            }
        });
        return list;
    }

}
