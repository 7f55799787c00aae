/*
 * Robolectric tests that drive the meeting screens against the stub Backend: booking, editing, an
 * invited member adding members, finding a free room, listing a busy room's bookings and pushing a
 * subtitle. Each test logs in, often seeds a meeting with book, drives the screen through clicks
 * and picker results, waits for the success toast, and then checks the records stored in Backend's
 * lists. The assertions depend on the stub's fixture data: users such as 10001 to 10004, and room
 * 1 "第一会议室" and room 2 "洽谈室".
 */
package com.obbetia.skyeasy.conference;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.ConferenceEditActivity;
import com.obbetia.skyeasy.app.activity.ConferenceFilterActivity;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.activity.ConferenceListActivity;
import com.obbetia.skyeasy.app.activity.ConferenceRoomBooksActivity;
import com.obbetia.skyeasy.app.activity.SubtitlePushActivity;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (book), 2 (edit), 3 (add members), 12 (free rooms), 13 (a room's bookings), 15 (subtitle push). */
public class ConferenceBookingTest extends ConfCase {

    private static RecyclerView roomDialog(ConferenceEditActivity edit) throws Exception {
        // Opens the room picker dialog and waits until it lays out two rows; the row at index 1 is
        // "洽谈室", which the booking test stores as roomID 2.
        click(edit, R.id.adr_pik);
        return rows((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.normal_recyclerview), 2);
    }

    @Test
    public void bookAMeeting() throws Exception {
        login("13800000001");
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class).setup().get();
        // The theme row must be clicked before its title and content fields are filled.
        click(edit, R.id.theme_l);
        ((EditText) edit.findViewById(R.id.theme_Title)).setText("项目周会");
        ((EditText) edit.findViewById(R.id.theme_content)).setText("讨论进度");
        pickDate(edit.findViewById(R.id.mdate), 1);
        pickTime(edit, "10:00-11:00(1小时)");
        // Chooses the second room row, which later shows up as roomID 2 in the stored meeting.
        click(roomDialog(edit).getChildAt(1).findViewById(R.id.item));
        assertEquals("洽谈室", text(edit, R.id.adr_content));
        pickMembers(edit, "10003");
        click(edit, R.id.sw_Forward);
        click(edit, R.id.sw_rolling_captions);
        ((EditText) ((LinearLayout) edit.findViewById(R.id.content_main)).getChildAt(17)).setText("欢迎各位");
        click(edit, R.id.sponsor);

        waitToast("成功");
        // After a successful booking, the edit screen starts the meeting list screen.
        assertEquals(ConferenceListActivity.class.getName(), started(edit).getComponent().getClassName());
        // Index 0 works because this test books nothing through book(), so the booked meeting is
        // the only one stored.
        JsonObject meeting = Backend.list("meetings").get(0).getAsJsonObject();
        assertEquals("项目周会", meeting.get("subject").getAsString());
        assertEquals("讨论进度", meeting.get("content").getAsString());
        assertEquals(day(1) + " 10:00:00", meeting.get("stime").getAsString());
        assertEquals(2, meeting.get("roomID").getAsInt());
        assertEquals("1", meeting.get("editable").getAsString());
        assertEquals("欢迎各位", meeting.get("context").getAsString());
        assertEquals(1, meeting.get("auditStatus").getAsInt());
        assertEquals("王强", member(meeting, "10003").get("name").getAsString());
    }

    @Test
    public void editAMeeting() throws Exception {
        login("13800000001");
        // Seeds the meeting through the service rather than the UI: room 2, tomorrow from 10:00 to
        // 11:00, with 10003 invited.
        JsonObject meeting = book("项目周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        ConferenceInfoActivity info = info(meeting, null);
        click(info, R.id.edit);
        // The edit screen is built from the exact intent that the details screen started, so it
        // receives that screen's extras.
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class, started(info)).setup().get();
        roomsLoaded();
        assertEquals("项目周会", text(edit, R.id.theme_text));
        ((EditText) edit.findViewById(R.id.theme_content)).setText("改为评审");
        click(edit, R.id.sponsor);

        waitToast("成功");
        // This reads the object that book returned, so it relies on the Backend updating that same
        // record in place.
        assertEquals("改为评审", meeting.get("content").getAsString());
        // A count of one shows that saving updated the existing meeting instead of adding a new
        // one.
        assertEquals(1, Backend.list("meetings").size());
    }

    /** 李娜, invited to the meeting, opens it and the screen that adds members to it. */
    private ConferenceEditActivity addMembers(JsonObject meeting) throws Exception {
        // Switches the logged-in user to 10002, the invited member, before the invited-mode
        // details screen opens.
        login("13800000002");
        ConferenceInfoActivity info = info(meeting, "invited");
        click(info, R.id.add_members);
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class, started(info)).setup().get();
        roomsLoaded();
        return edit;
    }

    @Test
    public void invitedMemberAddsMembers() throws Exception {
        login("13800000001");
        JsonObject meeting = book("项目周会", 2, day(1), "10:00:00", "11:00:00", 0, "10002");
        ConferenceEditActivity edit = addMembers(meeting);
        pickMembers(edit, "10004");
        click(edit, R.id.sponsor);

        waitToast("成功");
        // The added member's inviter is the user who added them (10002), while 10002 keeps the
        // organiser 10001 as its inviter.
        assertEquals("10002", member(meeting, "10004").get("inviter").getAsString());
        assertEquals("10001", member(meeting, "10002").get("inviter").getAsString());
    }

    @Test
    public void backingOutOfTheMemberPickerKeepsTheMembers() throws Exception {
        login("13800000001");
        JsonObject meeting = book("项目周会", 2, day(1), "10:00:00", "11:00:00", 0, "10002");
        ConferenceEditActivity edit = addMembers(meeting);
        click(edit, R.id.add_member);
        // A cancelled result with null data must leave the member list as it was; the save still
        // succeeds and 10002's inviter is unchanged.
        shadowOf(edit).receiveResult(started(edit), Activity.RESULT_CANCELED, null);
        click(edit, R.id.sponsor);

        waitToast("成功");
        assertEquals("10001", member(meeting, "10002").get("inviter").getAsString());
    }

    @Test
    public void findAFreeRoom() throws Exception {
        login("13800000001");
        // Room 2 is booked from 09:00 to 09:30 tomorrow, so only room 1 should come back for that
        // slot.
        book("周会", 2, day(1), "09:00:00", "09:30:00", 0, "10003");
        ConferenceFilterActivity filter = Robolectric.buildActivity(ConferenceFilterActivity.class).setup().get();
        pickDate(filter.findViewById(R.id.mdate), 1);
        click(filter, R.id.mtime);
        RecyclerView panel = (RecyclerView) filter.findViewById(R.id.mscrollablepanel);
        layout(panel);
        // Clicks a cell in panel row 1 and then one in row 3, laying the panel out before each
        // click so its rows exist. Together the two clicks give the 09:00-09:30 range asserted
        // below.
        click(((ViewGroup) panel.getChildAt(1)).getChildAt(1));
        layout(panel);
        click(((ViewGroup) panel.getChildAt(3)).getChildAt(1));
        assertEquals("09:00-09:30 (30分钟)", text(filter, R.id.timeText));
        click(filter, R.id.serch);

        // Exactly one row is expected because the seeded booking makes room 2 busy.
        RecyclerView rooms = rows((RecyclerView) filter.findViewById(R.id.recyclerView), 1);
        assertEquals("第一会议室", ((TextView) rooms.getChildAt(0).findViewById(R.id.cn_name)).getText().toString());
        click(rooms.getChildAt(0));
        Intent intent = started(filter);
        assertEquals(ConferenceEditActivity.class.getName(), intent.getComponent().getClassName());
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class, intent).setup().get();
        roomsLoaded();
        assertEquals(day(1), text(edit, R.id.dateText));
        assertEquals("09:00-09:30 (30分钟)", text(edit, R.id.timeText));
        assertEquals("第一会议室", text(edit, R.id.adr_content));
        click(edit, R.id.mdate);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker months are zero-based, so one is added before comparing with day(1).
        assertEquals(day(1), String.format("%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        // Dismissing the dialog keeps it from being picked up as the latest dialog by later steps.
        ShadowDialog.getLatestDialog().dismiss();

        click(edit, R.id.theme_l);
        ((EditText) edit.findViewById(R.id.theme_Title)).setText("晨会");
        pickMembers(edit, "10003");
        click(edit, R.id.sponsor);
        waitToast("成功");
        // Index 1 because the seeded meeting is stored at index 0.
        JsonObject meeting = Backend.list("meetings").get(1).getAsJsonObject();
        assertEquals(day(1) + " 09:00:00", meeting.get("stime").getAsString());
        assertEquals(1, meeting.get("roomID").getAsInt());
    }

    @Test
    public void roomBookingsOfABusyRoom() throws Exception {
        login("13800000001");
        book("周会", 2, day(1), "10:00:00", "11:00:00", 0, "10003");
        ConferenceEditActivity edit = Robolectric.buildActivity(ConferenceEditActivity.class).setup().get();
        pickDate(edit.findViewById(R.id.mdate), 1);
        // 10:30 to 11:30 overlaps the seeded 10:00 to 11:00 booking in "洽谈室", so that room's row
        // is marked as a time conflict.
        pickTime(edit, "10:30-11:30(1小时)");
        View busy = roomDialog(edit).getChildAt(1);
        assertEquals("时间冲突", ((TextView) busy.findViewById(R.id.status)).getText().toString());
        click(busy.findViewById(R.id.see_detail));

        ConferenceRoomBooksActivity books = Robolectric.buildActivity(ConferenceRoomBooksActivity.class, started(edit)).setup().get();
        assertEquals("洽谈室", text(books, R.id.toolbar_title));
        // Nested lists: the outer list has one row per date, and each date row holds its own list
        // of bookings.
        View date = rows((RecyclerView) books.findViewById(R.id.id_recyclerview), 1).getChildAt(0);
        View booking = rows((RecyclerView) date.findViewById(R.id.id_recyclerview), 1).getChildAt(0);
        assertEquals("周会", ((TextView) booking.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, booking.findViewById(R.id.conflict).getVisibility());
    }

    @Test
    public void pushASubtitle() throws Exception {
        login("13800000001");
        SubtitlePushActivity push = Robolectric.buildActivity(SubtitlePushActivity.class).setup().get();
        // Waits until the room spinner has loaded and shows room 1, which the stored caption then
        // carries as roomId 1.
        waitText(push, R.id.nice_spinner, "第一会议室");
        pickDateTime(push.findViewById(R.id.item01), 10);
        pickDateTime(push.findViewById(R.id.item02), 11);
        ((EditText) push.findViewById(R.id.content)).setText("欢迎莅临指导");
        click(push, R.id.save);

        waitToast("发布成功");
        // The screen finishes itself after a successful publish.
        assertTrue(push.isFinishing());
        JsonObject caption = Backend.list("captions").get(0).getAsJsonObject();
        assertEquals(1, caption.get("roomId").getAsInt());
        assertEquals("欢迎莅临指导", caption.get("context").getAsString());
        // Only the date and hour:minute prefix is checked, so the rest of the stored time text is
        // not constrained.
        assertTrue(caption.get("sdate").getAsString().startsWith(day(1) + " 10:00"));
        assertTrue(caption.get("edate").getAsString().startsWith(day(1) + " 11:00"));
    }

    /** Tomorrow at hour:00 through the date and then the time dialog. */
    private static void pickDateTime(View item, int hour) {
        // Confirming the date dialog is expected to open the time dialog, which then becomes the
        // latest dialog cast below.
        pickDate(item, 1);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
