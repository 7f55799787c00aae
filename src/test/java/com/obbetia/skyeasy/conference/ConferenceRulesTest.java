/*
 * Checks the refusals in the meeting flows: the booking form's validation toasts in order, a room
 * taken at the chosen time, the members' conflict dialog, the sign-in window and code checks, and
 * the no-permission alerts. Each test drives the screens through the ConfCase helpers against
 * stubs.Backend, then confirms the server was left unchanged where the app refused. The alert
 * helper reads the message of the most recent AlertDialog, which the permission and sign-in
 * answers use in place of toasts.
 */
package com.obbetia.skyeasy.conference;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.mvp.presenter.ConferenceEditPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the meeting jobs rest on: the booking form's checks, busy rooms, sign-in and permissions. */
public class ConferenceRulesTest extends ConfCase {

    /**
     * Reads only the latest AlertDialog, so each call must directly follow the action whose alert
     * it checks.
     */
    private static String alert() {
        return shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void bookingFormChecksSubjectDateTimeMembersAndRoom() throws Exception {
        login("13800000001");
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class).setup().get();
        // An empty form reports the first missing field, the subject; each later submit reports
        // the next gap, so the order of checks in the form is what this test pins down.
        click(edit, R.id.sponsor);
        assertEquals("请输入会议主题", ShadowToast.getTextOfLatestToast());
        // Opens the subject entry before text is set into it.
        click(edit, R.id.theme_l);
        ((EditText) edit.findViewById(R.id.theme_Title)).setText("周会");
        // A date one day back is refused at picking time with a toast, before any submit.
        pickDate(edit.findViewById(R.id.mdate), -1);
        assertEquals("请选择今天或以后的日期", ShadowToast.getTextOfLatestToast());
        pickDate(edit.findViewById(R.id.mdate), 0);
        // Today with the 00:00 slot passes the date pick but fails on submit because the start has
        // passed; moving to tomorrow clears it.
        pickTime(edit, "00:00-00:15(15分钟)");
        click(edit, R.id.sponsor);
        assertEquals("开始时间不能早于当前时间", ShadowToast.getTextOfLatestToast());
        pickDate(edit.findViewById(R.id.mdate), 1);
        click(edit, R.id.sponsor);
        assertEquals("请选择参会人员", ShadowToast.getTextOfLatestToast());
        pickMembers(edit, "10003");
        click(edit, R.id.sponsor);
        assertEquals("请选择会议室", ShadowToast.getTextOfLatestToast());
        // Every check here is local: no meeting reaches the backend.
        assertEquals(0, Backend.list("meetings").size());
    }

    @Test
    public void busyRoomsAndTimeConflicts() throws Exception {
        login("13800000001");
        // An existing booking tomorrow from 10:00 to 11:00; the new 10:30 to 11:30 slot overlaps
        // it.
        book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class).setup().get();
        click(edit, R.id.theme_l);
        ((EditText) edit.findViewById(R.id.theme_Title)).setText("评审会");
        pickDate(edit.findViewById(R.id.mdate), 1);
        pickTime(edit, "10:30-11:30(1小时)");
        pickMembers(edit, "10004");
        click(edit, R.id.adr_pik);
        // The room picker lists two rooms; the second is the one already booked, so picking it is
        // refused and the address field stays empty.
        RecyclerView rooms = rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.normal_recyclerview), 2);
        click(rooms.getChildAt(1).findViewById(R.id.item));
        assertEquals("该会议室在所选时间已被占用", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(edit, R.id.adr_content));
        click(rooms.getChildAt(0).findViewById(R.id.item));
        // The first room is free in that slot and fills the address field.
        assertEquals("第一会议室", text(edit, R.id.adr_content));

        // someone else takes the room meanwhile: the server refuses the booking
        book("面试", 1, day(1), "11:00:00", "12:00:00", 0, "10002");
        // The form still holds the first room, now taken by the interview booking; the server
        // refuses it and the count stays at the two meetings booked through the helper.
        click(edit, R.id.sponsor);
        waitToast("会议室时间冲突");
        assertEquals(2, Backend.list("meetings").size());

        // the members' conflict check answers 40111 with the clashing meetings, shown in a dialog
        ConferenceEditPresenter presenter = ReflectionHelpers.getField(edit, "mPresenter");
        presenter.checkConflict(-1, day(1), "10:30:00", "11:30:00", Arrays.asList("10003", "10004"));
        // The dialog is filled from the server answer, so the test polls until it shows the
        // clashing meeting's subject.
        waitFor("the conflict dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog().isShowing() && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "周会") != null;
            }
        });
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "参会人员时间冲突"));
    }

    @Test
    public void signInWindowCodeAndMeeting() throws Exception {
        login("13800000001");
        // later is a day away; soon starts shortly today and is the one a scan can sign into.
        JsonObject later = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        JsonObject soon = book("晨会", 2, day(0), clock(5), clock(65), 2, "10003");
        // This account is a member of neither meeting, so the main screen's sign button answers
        // with the alert that no meeting needs signing in.
        login("13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.sign);
        waitFor("the sign-in answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        assertEquals("当前没有需要签到的会议", alert());

        login("13800000003");
        WEApplication.getPrefs().edit().putString("nickname", "王强").commit();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A meeting a day away is refused at the click with a toast, before any scan starts.
        click(info(later, "invited"), R.id.sign);
        assertEquals("未到签到时间", ShadowToast.getTextOfLatestToast());

        ConferenceInfoActivity info = info(soon, "invited");
        click(info, R.id.sign);
        Intent scan = started(info);
        // A payload whose meetingId is 1 is rejected at once with a toast; the next one carries
        // soon's id but a wrong QRCode and is answered by the server, so only that one needs
        // waitToast.
        shadowOf(info).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "{\"meetingId\":1,\"QRCode\":\"x\"}"));
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast());
        click(info, R.id.sign);
        shadowOf(info).receiveResult(started(info), Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"meetingId\":" + soon.get("id") + ",\"QRCode\":\"x\"}"));
        waitToast("验证码不正确");
        // After both failures the member's signIn is still 0.
        assertEquals(0, member(soon, "10003").get("signIn").getAsInt());
    }

    @Test
    public void permissionsGuardApprovalSubtitlesAndCancel() throws Exception {
        // This account lacks the advanced functions: the block is hidden, and the subtitle entry
        // shows the no-permission alert and starts no activity.
        login("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.advanced_function).getVisibility());
        click(main, R.id.subtitle);
        assertEquals("您没有使用该功能的权限", alert());
        assertNull(shadowOf(main).getNextStartedActivity());

        // This account can book a meeting but not cancel it: the cancel click shows the same
        // alert, and the record stays in the backend.
        login("13800000002");
        JsonObject meeting = book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        ConferenceInfoActivity info = info(meeting, null);
        click(info, R.id.cancel);
        assertEquals("您没有使用该功能的权限", alert());
        assertTrue(Backend.list("meetings").contains(meeting));
    }
}
