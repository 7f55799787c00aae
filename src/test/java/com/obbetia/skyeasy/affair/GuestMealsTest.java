/*
 * Runs the to-do tab's two pages, the application detail screen and the guest meal form against
 * Backend. Each test logs in as either the applicant account, which owns one application, or the
 * approver account, which has two waiting. It drives activities built by Robolectric, waits for
 * network answers with waitFor, then checks both the screen and the guestMeals records Backend
 * holds. Helpers open a tab page, force layouts so RecyclerView rows exist, fill the form and work
 * the date dialog through its code-built view tree.
 */
package com.obbetia.skyeasy.affair;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.obbetia.skyeasy.AppCase;
import com.obbetia.skyeasy.MainActivity;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.adapter.MainLazyFragmentPagerAdapter;
import com.obbetia.skyeasy.app.main.affair.detail.MyApplicationDetailActivity;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationFragment;
import com.obbetia.skyeasy.app.main.affair.waitmetoapply.WaitMeToApplyFragment;
import com.obbetia.skyeasy.app.main.work.GuestActivity;
import com.obbetia.skyeasy.utils.GuestDialog;
import com.obbetia.skyeasy.utils.time.DatePickDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.concurrent.Callable;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 1 of the main screen (my applications, applications waiting for me), the detail screen and
 * the guest meal application, against the backend stand-in.
 */
public class GuestMealsTest extends AppCase {

    /** The main screen's tab 1 (to-do items) turned to page (0 mine, 1 waiting for me): that page's view. */
    private View tab1(int page) {
        // setup() runs the activity through create, start, resume and visible, so its tabs and
        // fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_iv_1_l));
        // Pager position 1 holds the to-do fragment, whose own pager holds the two pages.
        Fragment todo = ((MainLazyFragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getCurrentFragment(1);
        // The page's tab in tl_where is clicked, and the assertion below checks the inner pager
        // moved.
        click(((ViewGroup) todo.getView().findViewById(R.id.tl_where)).getChildAt(page));
        // A layout pass gives the views their size so the inner pager and lists can place
        // children.
        layout(main.getWindow().getDecorView());
        assertEquals(page, ((ViewPager) todo.getView().findViewById(R.id.viewpager)).getCurrentItem());
        // Found by class among the child fragments: MyApplicationFragment for page 0,
        // WaitMeToApplyFragment for page 1.
        for (Fragment fragment : todo.getChildFragmentManager().getFragments()) {
            if ((page == 0 ? MyApplicationFragment.class : WaitMeToApplyFragment.class).isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static void layout(View view) {
        // Exact 1080×1920 measure and layout; RecyclerView creates row views only during layout,
        // so rows exist only after this.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView rows(View root) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.id_recyclerview);
        // Laid out on every call, so rows bound after a late response count in getChildCount.
        layout(list);
        return list;
    }

    private void waitRows(final View root, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Child count equals row count only while all rows fit in the 1920-pixel height.
                return rows(root).getChildCount() == count;
            }
        });
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static JsonObject meal(String id) {
        // The guestMeals record with that id; tests read its fields and change them in place with
        // addProperty.
        return Backend.find("guestMeals", "id", id);
    }

    /**
     * The applicant sees one own application on page 0 with its meal date, guests and status, and
     * its row opens the detail screen with id 1 and type 1.
     */
    @Test
    public void myApplicationsListShowsRowsAndOpensDetail() throws Exception {
        login("13800000001");
        View root = tab1(0);
        waitRows(root, 1);
        View row = rows(root).getChildAt(0);
        assertEquals("用餐时间：2099-12-31", text(row, R.id.edate));
        assertEquals("来宾：示例贸易有限公司", text(row, R.id.theme_con));
        assertEquals(string(R.string.application5), text(row, R.id.status));

        click(row.findViewById(R.id.content));
        // Opened from a fragment, so the started intent is recorded on the hosting activity.
        Intent intent = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(MyApplicationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        // Page 0 rows pass type 1; page 1 rows pass type 2 together with a status.
        assertEquals("1", intent.getStringExtra("type"));
    }

    /**
     * The applicant's detail screen shows the application's fields and an approver summary, and
     * hides the approve and reject bar.
     */
    @Test
    public void detailOfMyApplicationShowsFieldsAndApprovers() throws Exception {
        login("13800000001");
        // Flags user 10004 in Backend as a guest auditor before the detail screen loads.
        Backend.user("10004").addProperty("guestAuditor", true);
        final MyApplicationDetailActivity activity = Robolectric.buildActivity(MyApplicationDetailActivity.class,
                new Intent().putExtra("id", "1").putExtra("type", "1")).setup().get();
        // The first field filling in shows the detail response has been applied.
        waitFor("details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity.getWindow().getDecorView(), R.id.details1).equals("张伟");
            }
        });
        View root = activity.getWindow().getDecorView();
        assertEquals("总经办", text(root, R.id.details2));
        assertEquals("商务餐", text(root, R.id.details3));
        assertEquals("午餐", text(root, R.id.details4));
        assertEquals("6张", text(root, R.id.details5));
        assertEquals("(李娜...)审批中", text(root, R.id.guest_type2_name));
        // The approve and reject bar is GONE on this type-1 view.
        assertEquals(View.GONE, root.findViewById(R.id.agreelayout).getVisibility());

        // Tapping the summary opens a dialog listing each approver followed by a space.
        click(root.findViewById(R.id.guest_type2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("李娜 赵敏 ", text(dialog.getWindow().getDecorView(), R.id.Approver));
    }

    /**
     * The approver sees two waiting applications on page 1; the first shows department and
     * applicant and opens the detail screen for id 2 with status 0.
     */
    @Test
    public void waitingForMeListsMyTurnAndOpensDetail() throws Exception {
        login("13800000002");
        View root = tab1(1);
        waitRows(root, 2);
        View row = rows(root).getChildAt(0);
        assertEquals("部门：前端组", text(row, R.id.edate));
        assertEquals("申请人：王强", text(row, R.id.theme_people));

        click(row.findViewById(R.id.content));
        Intent intent = shadowOf((Activity) root.getContext()).getNextStartedActivity();
        assertEquals(MyApplicationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("2", intent.getStringExtra("type"));
        assertEquals("0", intent.getStringExtra("status"));
    }

    /**
     * Rejecting from the row's dialog needs a reason: without one a toast appears and the row
     * stays; with one the row leaves the list and Backend stores status -1 and the reason.
     */
    @Test
    public void rejectFromTheRowWithAReason() throws Exception {
        login("13800000002");
        View root = tab1(1);
        waitRows(root, 2);
        // The row's status view opens the approval dialog.
        click(rows(root).getChildAt(0).findViewById(R.id.status));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog.findViewById(R.id.guest_type5));
        click(dialog.findViewById(R.id.guest_dialog_ok));
        assertEquals(string(R.string.showtoast), ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edit2)).setText("时间冲突");
        click(dialog.findViewById(R.id.guest_dialog_ok));
        // Waiting for one row shows the rejection was accepted and the list reloaded.
        waitRows(root, 1);
        assertEquals("-1", Backend.text(meal("2"), "status"));
        assertEquals("时间冲突", Backend.text(meal("2"), "refusalreason"));
    }

    /**
     * Submitting a VIP meal form asks for an approver, then stores a pending application and
     * closes the form.
     */
    @Test
    public void applyForAVipMeal() throws Exception {
        login("13800000001");
        final GuestActivity activity = Robolectric.buildActivity(GuestActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The form loads the user's group first; later steps wait until it arrives.
        waitFor("group", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(root, R.id.groupName).equals("总经办");
            }
        });
        // Child 1 of tl_where is the kind stored below as mealtype 1.
        click(((ViewGroup) root.findViewById(R.id.tl_where)).getChildAt(1));
        click(root.findViewById(R.id.guest_type2));
        fill(root, "示例软件公司", "4", "签约", "2");
        // Next year, so the chosen day lies after today whatever day the test runs; the VIP kind
        // refuses today, as the next test shows.
        pickDate(root, Calendar.getInstance().get(Calendar.YEAR) + 1);
        click(root.findViewById(R.id.guest_ok));

        // Submitting fetches approvers; GuestDialog appears once they arrive.
        waitFor("approver dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof GuestDialog;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView approvers = (ListView) dialog.findViewById(R.id.guestlist);
        assertEquals(1, approvers.getCount());
        // Confirming with the single approver listed sends the application.
        click(dialog.findViewById(R.id.guest_dialog_ok));

        waitToast(string(R.string.guest26));
        // The success toast comes with the form finishing itself.
        assertTrue(activity.isFinishing());
        // Index 2: the new record follows the two the list starts with.
        JsonObject meal = Backend.list("guestMeals").get(2).getAsJsonObject();
        assertEquals("0", Backend.text(meal, "status"));
        assertEquals("1", Backend.text(meal, "mealtype"));
        assertEquals("3", Backend.text(meal, "mealcoupontype"));
        assertEquals("10002", Backend.text(meal, "auditor"));
        assertEquals("示例软件公司", Backend.text(meal, "visitors"));
    }

    /**
     * Sets all four fields each time, so an empty string clears an earlier value.
     */
    private static void fill(View root, String unit, String number, String thing, String amount) {
        ((EditText) root.findViewById(R.id.edit_unit)).setText(unit);
        ((EditText) root.findViewById(R.id.edit_number)).setText(number);
        ((EditText) root.findViewById(R.id.edit_thing)).setText(thing);
        ((EditText) root.findViewById(R.id.edit_amount)).setText(amount);
    }

    /** Opens the date dialog, turns the year wheel to year and confirms. */
    private static void pickDate(View root, int year) {
        click(root.findViewById(R.id.guest_select_time));
        // The latest dialog; its views were built in its onCreate when shown.
        DatePickDialog picker = (DatePickDialog) ShadowDialog.getLatestDialog();
        // message, wheels (year, month, day), buttons (cancel, sure)
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Row child 0 is the year wheel, as DateType lists YEAR first.
        NumberPicker yearWheel = (NumberPicker) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        // Calls the wheel's listener directly, as a scroll would, so the dialog's onChanged sets
        // the year and refreshes; setting the value alone fires no listener.
        shadowOf(yearWheel).getOnValueChangeListener().onValueChange(yearWheel, yearWheel.getValue(), year);
        // Button row child 1 is confirm, which passes the date on and dismisses.
        click(((ViewGroup) content.getChildAt(2)).getChildAt(1));
    }

    /**
     * Each submit toasts the first check still failing: empty unit, number 0, empty thing, amount
     * 0, then guest15 once those four pass.
     */
    @Test
    public void requiredFieldsAreCheckedInOrder() throws Exception {
        login("13800000001");
        View root = Robolectric.buildActivity(GuestActivity.class).setup().get().getWindow().getDecorView();
        click(root.findViewById(R.id.guest_ok));
        assertEquals(string(R.string.guest9), ShadowToast.getTextOfLatestToast());
        fill(root, "示例软件公司", "0", "", "");
        click(root.findViewById(R.id.guest_ok));
        assertEquals(string(R.string.guest11), ShadowToast.getTextOfLatestToast());
        fill(root, "示例软件公司", "2", "", "");
        click(root.findViewById(R.id.guest_ok));
        assertEquals(string(R.string.guest12), ShadowToast.getTextOfLatestToast());
        fill(root, "示例软件公司", "2", "签约", "0");
        click(root.findViewById(R.id.guest_ok));
        assertEquals(string(R.string.guest14), ShadowToast.getTextOfLatestToast());
        fill(root, "示例软件公司", "2", "签约", "1");
        click(root.findViewById(R.id.guest_ok));
        assertEquals(string(R.string.guest15), ShadowToast.getTextOfLatestToast());
        assertEquals("2/120", text(root, R.id.totalnum1));
    }

    /**
     * pickDate changes only the year, so month and day stay today's. The VIP kind refuses this
     * year's date with guest21 and opens no approver dialog; the business kind refuses last year
     * with guest20 but accepts today.
     */
    @Test
    public void vipMealsStartTomorrowBusinessMealsToday() throws Exception {
        login("13800000001");
        View root = Robolectric.buildActivity(GuestActivity.class).setup().get().getWindow().getDecorView();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Child 1 is the VIP kind, child 0 the business kind.
        click(((ViewGroup) root.findViewById(R.id.tl_where)).getChildAt(1));
        fill(root, "示例软件公司", "2", "签约", "1");
        pickDate(root, year);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(string(R.string.guest21)));
        click(root.findViewById(R.id.guest_ok));
        assertFalse(ShadowDialog.getLatestDialog() instanceof GuestDialog);

        click(((ViewGroup) root.findViewById(R.id.tl_where)).getChildAt(0));
        fill(root, "示例软件公司", "2", "签约", "1");
        pickDate(root, year - 1);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(string(R.string.guest20)));
        pickDate(root, year);
        click(root.findViewById(R.id.guest_ok));
        waitFor("approver dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof GuestDialog;
            }
        });
    }

    /**
     * Takes meals through the approval states, each in its own detail screen: first-level
     * approval, company-level approval, and a rejection that needs a reason.
     */
    @Test
    public void detailApprovalMovesTheStatusOn() throws Exception {
        login("13800000002");
        // pending (0) -> approved (1) by the chosen auditor
        ActivityController<MyApplicationDetailActivity> audit = openAudit("2", "0");
        click(audit.get().findViewById(R.id.agree));
        // Each screen is closed and destroyed before the next audit opens.
        finished(audit);
        assertEquals("1", Backend.text(meal("2"), "status"));
        // The first-level step leaves companyAuditor unset.
        assertNull(Backend.text(meal("2"), "companyAuditor"));

        // approved (1) -> finished (2) by a company guest auditor
        audit = openAudit("1", "1");
        click(audit.get().findViewById(R.id.agree));
        finished(audit);
        assertEquals("2", Backend.text(meal("1"), "status"));
        // The company step records the approving user in companyAuditor.
        assertEquals("10002", Backend.text(meal("1"), "companyAuditor"));

        // approved (1) -> rejected (-1) needs a reason
        audit = openAudit("2", "1");
        click(audit.get().findViewById(R.id.disagree));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with no reason only toasts: status stays 1 and the dialog stays open.
        click(dialog.findViewById(R.id.guest_dialog_ok));
        assertEquals(string(R.string.showtoast), ShadowToast.getTextOfLatestToast());
        assertEquals("1", Backend.text(meal("2"), "status"));
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit3)).setText("预算不足");
        click(dialog.findViewById(R.id.guest_dialog_ok));
        finished(audit);
        assertEquals("-1", Backend.text(meal("2"), "status"));
        assertEquals("预算不足", Backend.text(meal("2"), "refusalreason"));
    }

    private ActivityController<MyApplicationDetailActivity> openAudit(String id, String status) throws Exception {
        // Type 2 with a status opens the approver's view of the meal.
        final ActivityController<MyApplicationDetailActivity> controller = Robolectric.buildActivity(MyApplicationDetailActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "2").putExtra("status", status)).setup();
        waitFor("details", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Any text in the first field means the details have arrived.
                return text(controller.get().getWindow().getDecorView(), R.id.details1).length() > 0;
            }
        });
        return controller;
    }

    /** Waits until the screen closes itself, then destroys it (it leaves the event bus). */
    private static void finished(final ActivityController<?> audit) throws Exception {
        waitFor("finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return audit.get().isFinishing();
            }
        });
        // isFinishing does not run the rest of the lifecycle, so pause, stop and destroy are
        // driven here.
        audit.pause().stop().destroy();
    }

    /**
     * After the list loads, Backend's records change so the server refuses both stale actions: the
     * pending meal already rejected gives wait1, and the approved meal whose date passed gives
     * wait2 and becomes -2.
     */
    @Test
    public void handledAndVoidApplicationsAreAnswered40501And40502() throws Exception {
        login("13800000002");
        View root = tab1(1);
        waitRows(root, 2);
        // meanwhile the pending one was handled elsewhere and the approved one's meal date passed
        meal("2").addProperty("status", "-1");
        meal("1").addProperty("mealtime", LocalDate.now().minusDays(1).toString());

        // Row 0 holds meal 2, the one opened with id 2 in the list test.
        click(rows(root).getChildAt(0).findViewById(R.id.status));
        // Confirms the dialog as opened, without choosing rejection.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.guest_dialog_ok));
        waitToast(string(R.string.wait1));

        click(rows(root).getChildAt(1).findViewById(R.id.status));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.guest_dialog_ok));
        waitToast(string(R.string.wait2));
        assertEquals("-2", Backend.text(meal("1"), "status"));
    }
}
