/*
 * Drives the conference screens under Robolectric against the stubs.Backend server. Each test logs
 * in, books meetings through the inherited ConfCase helpers, opens a list, detail, main or message
 * screen, acts on it, and then checks both the views and the records the backend keeps. Meetings
 * are often booked under one account and acted on under another, so the order of login calls
 * inside a test decides whose view is checked. Results are read from the Intent a click starts, or
 * by polling with waitFor and waitToast.
 */
package com.obbetia.skyeasy.conference;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.ConferenceAuditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.activity.ConferenceListActivity;
import com.obbetia.skyeasy.app.activity.MessageActivity;
import com.obbetia.skyeasy.app.data.Message;
import com.obbetia.skyeasy.app.data.MessageIo;
import com.obbetia.skyeasy.app.fragment.ConferenceMsgFragment;
import com.obbetia.skyeasy.app.fragment.InvitedConferenceFragment;
import com.obbetia.skyeasy.app.fragment.MyConferenceFragment;
import com.obbetia.skyeasy.app.widget.SignDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-11 and 14: the meeting lists, details and what attendees, approvers and organisers do there. */
public class ConferenceMeetingTest extends ConfCase {

    /** The list of the page of type on the screen. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type, int count) throws Exception {
        // Matches on the exact class, so a subclass of the requested fragment type is not found;
        // the first matching fragment wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The fragment's view must already exist; the RecyclerView is looked up inside it and
            // handed to rows with the expected count.
            if (fragment.getClass() == type) return rows((RecyclerView) fragment.getView().findViewById(R.id.recyclerView), count);
        }
        // Reached only when no attached fragment has exactly that class, failing with the simple
        // class name.
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void myMeetingsOpenAndCancel() throws Exception {
        login("13800000001");
        // Two meetings on consecutive days; the asserts on child 0 expect the later day, the
        // monthly one, at the top of the list.
        JsonObject weekly = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        JsonObject monthly = book("月会", 2, day(2), "10:00:00", "11:00:00", 0, "10003");
        ConferenceListActivity screen = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();
        RecyclerView rows = list(screen, MyConferenceFragment.class, 2);
        assertEquals("月会", text(rows.getChildAt(0), R.id.cn_subject));
        // R.id.promoter is checked for the status text 未开始 here, not for a person.
        assertEquals("未开始", text(rows.getChildAt(0), R.id.promoter));
        click(rows.getChildAt(0).findViewById(R.id.content));
        Intent info = started(screen);
        assertEquals(ConferenceInfoActivity.class.getName(), info.getComponent().getClassName());
        // The detail screen gets the meeting's id in the meetingId extra; 0 is the fallback, so a
        // missing extra fails against a real id.
        assertEquals(monthly.get("id").getAsInt(), info.getIntExtra("meetingId", 0));

        // Row 1 is the earlier-day meeting, the one this swipe deletes.
        View row = rows.getChildAt(1);
        // The swipe must open the row fully: the content layer ends shifted left by exactly the
        // row's width, within half a pixel, uncovering the delete action.
        swipe(rows, row, 1000);
        assertEquals(-row.getWidth(), row.findViewById(R.id.content).getTranslationX(), 0.5);
        click(row.findViewById(R.id.view_list_repo_action_delete));
        waitToast("成功");
        // After the delete the list must settle at one row, and the backend must no longer hold
        // the weekly meeting.
        rows(rows, 1);
        assertNull(Backend.find("meetings", "id", weekly.get("id").getAsString()));
    }

    @Test
    public void invitedMeetingsOpenDetails() throws Exception {
        login("13800000001");
        JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        // Switches to the member's account; the meeting was booked under the first account, so for
        // this user it is on the invited page.
        login("13800000003");
        ConferenceListActivity screen = Robolectric.buildActivity(ConferenceListActivity.class).setup().get();
        View row = list(screen, InvitedConferenceFragment.class, 1).getChildAt(0);
        assertEquals("周会", text(row, R.id.cn_subject));
        // R.id.creater shows the booker's name.
        assertEquals("张伟", text(row, R.id.creater));
        click(row);
        Intent info = started(screen);
        assertEquals(meeting.get("id").getAsInt(), info.getIntExtra("meetingId", 0));
        // The invited page opens details in invited mode, which governs which buttons the detail
        // screen shows, as declineAnInvitation relies on.
        assertEquals("invited", info.getStringExtra("mode"));
    }

    @Test
    public void meetingDetails() throws Exception {
        login("13800000001");
        // The sixth book argument is 1 here, and the details then show the static QR sign-in
        // label; other tests pass 0 or 2.
        JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 1, "10003");
        ConferenceInfoActivity info = info(meeting, null);
        assertEquals("洽谈室", text(info, R.id.adr));
        assertEquals("10:00-11:00", text(info, R.id.time));
        assertEquals("张伟", text(info, R.id.user));
        assertEquals("欢迎参会", text(info, R.id.subtitle));
        assertEquals("静态二维码签到", text(info, R.id.signMode));
        assertNotNull(find(info.findViewById(R.id.container), TextView.class, "王强"));
        // For the booker, with no mode extra passed to info, edit and cancel are shown and the
        // decline button stays hidden.
        assertEquals(View.VISIBLE, info.findViewById(R.id.edit).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.notattend).getVisibility());
    }

    @Test
    public void declineAnInvitation() throws Exception {
        login("13800000001");
        JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        login("13800000003");
        // Opened in invited mode as the member, so the decline button is there to click.
        ConferenceInfoActivity info = info(meeting, "invited");
        click(info, R.id.notattend);
        // The decline asks for confirmation; without confirm() nothing reaches the backend.
        confirm();
        waitToast("成功");
        // After a decline the member record's attend field is 2, and the button is hidden so it
        // cannot be pressed again.
        assertEquals(2, member(meeting, "10003").get("attend").getAsInt());
        assertEquals(View.GONE, info.findViewById(R.id.notattend).getVisibility());
    }

    @Test
    public void signInWithTheMeetingsQrCode() throws Exception {
        login("13800000001");
        // A meeting today, starting a short clock offset from now, with 2 as the sixth argument;
        // signInWindowCodeAndMeeting shows that a meeting a day away is refused as too early.
        JsonObject meeting = book("晨会", 2, day(0), clock(5), clock(65), 2, "10003");
        login("13800000003");
        // The sign flow ends in a camera scan, so the camera permission is granted first.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.sign);
        // The dialog appears asynchronously, so the test polls until the latest dialog is a
        // SignDialog before touching it.
        waitFor("the sign-in dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof SignDialog;
            }
        });
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "签到"));
        // The dialog's button starts the scanner; its result is delivered straight back to
        // MainActivity with a JSON payload of meetingId and the meeting's own qrCode.
        Intent scan = started(main);
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result",
                "{\"meetingId\":" + meeting.get("id") + ",\"QRCode\":\"" + meeting.get("qrCode").getAsString() + "\"}"));
        waitToast("签到成功");
        // The backend sets the member's signIn to 1 only for a matching code, which
        // signInWindowCodeAndMeeting contrasts with a wrong one.
        assertEquals(1, member(meeting, "10003").get("signIn").getAsInt());
    }

    @Test
    public void approveAPendingMeeting() throws Exception {
        login("13800000001");
        // Here the second book argument is 1 rather than 2, and the meeting then shows up on the
        // approver's task badge and audit list.
        final JsonObject meeting = book("评审会", 1, day(1), "10:00:00", "11:00:00", 0, "10003");
        login("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View taskNum = main.findViewById(R.id.task_num);
        // The badge is the second child of task_num's parent, found by position rather than id, so
        // reordering that layout breaks this lookup.
        final TextView badge = (TextView) ((ViewGroup) taskNum.getParent()).getChildAt(1);
        waitFor("the badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString());
            }
        });
        click(main, R.id.audit);
        // The audit screen is built from the Intent that the audit button started, so it receives
        // whatever extras MainActivity set.
        ConferenceAuditActivity audit = Robolectric.buildActivity(ConferenceAuditActivity.class, started(main)).setup().get();
        click(rows((RecyclerView) audit.findViewById(R.id.recyclerView), 1).getChildAt(0));
        ConferenceInfoActivity info = info(started(audit));
        // Opening a row from the audit list passes mode audit, which exposes the pass button.
        assertEquals("audit", info.getIntent().getStringExtra("mode"));
        final View pass = info.findViewById(R.id.pass);
        click(pass);
        confirm();
        // the server holds the approval before its answer reaches the screen
        waitFor("the approval", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pass.getVisibility() == View.GONE;
            }
        });
        // auditStatus is read off the object that book returned, so that object must be the record
        // the backend updates; the detail screen also returns RESULT_OK to its caller.
        assertEquals(1, meeting.get("auditStatus").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void cancelAMeeting() throws Exception {
        login("13800000001");
        final JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        final ConferenceInfoActivity info = info(meeting, null);
        click(info, R.id.cancel);
        confirm();
        // Cancel finishes the screen once the backend answers, so the test polls isFinishing
        // rather than waiting for a toast.
        waitFor("the screen closed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        });
        // The result code is 1, not RESULT_OK (-1), and the backend's meetings list is left empty.
        assertEquals(1, shadowOf(info).getResultCode());
        assertEquals(0, Backend.list("meetings").size());
    }

    @Test
    public void endAMeetingEarly() throws Exception {
        login("13800000001");
        // A meeting already running: it started before now and ends later, so the end button is
        // offered.
        JsonObject meeting = book("晨会", 2, day(0), clock(-5), clock(55), 0, "10003");
        ConferenceInfoActivity info = info(meeting, null);
        click(info, R.id.end);
        confirm();
        waitToast("会议已结束");
        assertEquals(View.GONE, info.findViewById(R.id.end).getVisibility());
        // Ending early rewrites etime to before today's date joined to clock(1); the string
        // comparison holds only while both sides share the same zero-padded date-time layout.
        assertTrue(meeting.get("etime").getAsString().compareTo(day(0) + " " + clock(1)) < 0);
    }

    @Test
    public void meetingNotificationsOpenAndDelete() throws Exception {
        login("13800000001");
        JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        login("13800000003");
        // The notification is written straight into local message storage, with the meeting id
        // inside its JSON content, which the message screen uses to open details.
        new MessageIo().InsertMessage(new Message("m1", "1001", "10003", "会议通知", "您有一个新会议",
                "{\"meetingId\":" + meeting.get("id") + "}", 0));
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rows = list(messages, ConferenceMsgFragment.class, 1);
        assertEquals("会议通知", text(rows.getChildAt(0), R.id.title));
        click(rows.getChildAt(0));
        Intent info = started(messages);
        assertEquals(meeting.get("id").getAsInt(), info.getIntExtra("meetingId", 0));
        // From a message the detail screen gets mode msg.
        assertEquals("msg", info.getStringExtra("mode"));

        // A long click opens a popup whose R.id.tv_copy_txt item removes the message in this flow;
        // the list must end empty and the store hold no messages.
        rows.getChildAt(0).performLongClick();
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_copy_txt));
        rows(rows, 0);
        assertTrue(new MessageIo().LoadAllMessages().isEmpty());
    }
}
