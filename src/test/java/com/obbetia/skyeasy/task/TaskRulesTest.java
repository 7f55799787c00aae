/*
 * Drives the new-task and new-report forms under Robolectric and sends raw request bodies through
 * code(...), checking which toasts the forms raise and which result codes the server returns. Form
 * tests build an activity, fill fields or pick dates and spinner entries, then press save or back
 * and read the toast or the stored Backend record. The draft tests depend on call order: back()
 * stores the draft in the app preferences, and a second activity built from the same intent offers
 * that draft, which confirm() accepts before saving.
 */
package com.obbetia.skyeasy.task;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the task and report jobs rest on: required fields, dates, status codes, drafts. */
public class TaskRulesTest extends TaskCase {

    /**
     * JUnit makes a fresh instance for each test, so each test starts from an Intent with only
     * isNew set. setClass changes this same Intent and returns it, which is why a second build
     * later in a test can reuse it without setting the class again.
     */
    private final Intent newTask = new Intent().putExtra("isNew", true);

    @Test
    public void requiredFieldsStopTheSave() throws Exception {
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class,
                newTask.setClass(app, TaskDetailActivity.class)).setup().get();
        // With nothing filled in, the name is the first check the task form makes, so save stops
        // there.
        click(task, R.id.save);
        assertEquals("请输入任务名称", ShadowToast.getTextOfLatestToast());

        ReportDetailActivity report = Robolectric.buildActivity(ReportDetailActivity.class,
                new Intent(app, ReportDetailActivity.class).putExtra("isNew", true)).setup().get();
        click(report, R.id.save);
        // The report form checks its date before anything else: until a date is picked, every save
        // stops at this toast.
        assertEquals("请输入日报日期", ShadowToast.getTextOfLatestToast());
        pickDate(report, R.id.date, 0);
        int[] fields = {R.id.customer, R.id.coordinator, R.id.content};
        String[] asks = {"请输入客户名称", "请输入对接人", "请输入沟通内容", "请选择关联任务"};
        // Each pass saves, expects the next missing-field toast, then fills that field, which
        // proves the check order date, customer, coordinator, content, task. Trace: pass 0 fills
        // customer, 1 coordinator and 2 content, while pass 3 fills nothing, since 3 is not below
        // fields.length and the task spinner stays unpicked.
        for (int i = 0; i < asks.length; i++) {
            click(report, R.id.save);
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) ((EditText) report.findViewById(fields[i])).setText("示例");
        }
        // The lists are expected to hold 6 tasks and 2 reports after every refused save, so none
        // of the stopped saves wrote a record.
        assertEquals(6, Backend.list("tasks").size());
        assertEquals(2, Backend.list("reports").size());

        // the server refuses what a form would leave out
        assertEquals("40006", code("saveTask", "{\"userId\":\"10003\",\"sdate\":\"2099-01-01\",\"edate\":\"2099-01-02\"}"));
        assertEquals("40006", code("saveReport", "{\"taskId\":3,\"rdate\":\"2099-01-01\",\"customer\":\"a\",\"coordinator\":\"b\"}"));
    }

    @Test
    public void datesBeforeTodayAndEndsBeforeStartsAreRefused() throws Exception {
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class,
                newTask.setClass(app, TaskDetailActivity.class)).setup().get();
        View form = task.findViewById(android.R.id.content);
        // A day before today is refused with the invalid_date toast, and the start field is left
        // empty.
        pickDate(task, R.id.start_time_l, -1);
        assertEquals(task.getString(R.string.invalid_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(form, R.id.start_time));
        pickDate(task, R.id.start_time_l, 1);
        // A later day fills the field with a ten-character date, the same shape as 2099-01-01 in
        // the request bodies.
        assertEquals(10, text(form, R.id.start_time).length());

        // The server compares the dates itself: an end one day before the start gets 40004, while
        // a start equal to the end is accepted with 0.
        assertEquals("40004", code("saveTask", "{\"name\":\"a\",\"userId\":\"10003\",\"sdate\":\"2099-01-02\",\"edate\":\"2099-01-01\"}"));
        assertEquals("0", code("saveTask", "{\"name\":\"a\",\"userId\":\"10003\",\"sdate\":\"2099-01-01\",\"edate\":\"2099-01-01\"}"));
    }

    @Test
    public void statusCodesOutsideTheirRangeAreRefused() throws Exception {
        // Task status is range-checked: -1 and 4 get 40006, an unknown task id 99 gets 40004
        // instead, and 3 is accepted and then read back from the stored task.
        assertEquals("40006", code("changeStatus", "{\"taskId\":3,\"status\":-1}"));
        assertEquals("40006", code("changeStatus", "{\"taskId\":3,\"status\":4}"));
        assertEquals("40004", code("changeStatus", "{\"taskId\":99,\"status\":1}"));
        assertEquals("0", code("changeStatus", "{\"taskId\":3,\"status\":3}"));
        assertEquals(3, Backend.find("tasks", "id", "3").get("status").getAsInt());
        // Audit refuses status 2 and ranking refuses type 3 with the same 40006.
        assertEquals("40006", code("audit", "{\"reportId\":1,\"status\":2}"));
        assertEquals("40006", code("ranking", "{\"sdate\":\"2020-01-01\",\"edate\":\"2099-01-01\",\"type\":3}"));
    }

    @Test
    public void backOnANewTaskOffersTheDraftWhichIsReadBack() throws Exception {
        TaskDetailActivity task = Robolectric.buildActivity(TaskDetailActivity.class,
                newTask.setClass(app, TaskDetailActivity.class)).setup().get();
        pick((NiceSpinner) task.findViewById(R.id.executive), "王强");
        ((EditText) task.findViewById(R.id.name)).setText("草稿任务");
        ((EditText) task.findViewById(R.id.customer)).setText("示例软件公司");
        pickDate(task, R.id.start_time_l, 0);
        pickDate(task, R.id.end_time_l, 3);
        pick((NiceSpinner) task.findViewById(R.id.projectStatus), "进行中");
        // back() answers the keep-draft prompt, and the draft then sits in the preferences under
        // the activity's simple class name, holding the typed name.
        back(task);
        assertTrue(WEApplication.getPrefs().getString("TaskDetailActivity", "").contains("草稿任务"));

        // A second form built from the same new-task Intent offers the stored draft, and confirm()
        // accepts it, refilling both the name and the status spinner.
        task = Robolectric.buildActivity(TaskDetailActivity.class, newTask).setup().get();
        confirm();
        assertEquals("草稿任务", text(task.findViewById(android.R.id.content), R.id.name));
        assertEquals("进行中", text(task.findViewById(android.R.id.content), R.id.projectStatus));
        click(task, R.id.save);
        waitToast("提交成功");
        // The status shown as 进行中 is saved as 1 in the task record.
        assertEquals(1, Backend.find("tasks", "name", "草稿任务").get("status").getAsInt());
    }

    @Test
    public void aReportsDraftIsSavedWithTheStatusItShows() throws Exception {
        Intent newReport = new Intent(app, ReportDetailActivity.class).putExtra("isNew", true);
        ReportDetailActivity report = Robolectric.buildActivity(ReportDetailActivity.class, newReport).setup().get();
        pickDate(report, R.id.date, 0);
        ((EditText) report.findViewById(R.id.customer)).setText("示例软件公司");
        ((EditText) report.findViewById(R.id.coordinator)).setText("周工");
        ((EditText) report.findViewById(R.id.content)).setText("草稿日报");
        // The task is picked by its display name, and the saved report later carries that task's
        // id, 3.
        pick((NiceSpinner) report.findViewById(R.id.task), "合同整理");
        pick((NiceSpinner) report.findViewById(R.id.projectStatus), "进行中");
        back(report);

        report = Robolectric.buildActivity(ReportDetailActivity.class, newReport).setup().get();
        confirm();
        assertEquals("进行中", text(report.findViewById(android.R.id.content), R.id.projectStatus));
        click(report, R.id.save);
        waitToast("提交成功");
        // The restored draft keeps both the spinner's status, stored as 1, and the linked task,
        // stored as taskId 3.
        assertEquals(1, Backend.find("reports", "content", "草稿日报").get("status").getAsInt());
        assertEquals(3, Backend.find("reports", "content", "草稿日报").get("taskId").getAsLong());
    }

    /** Back on a new form asks whether to keep a draft: yes. */
    private static void back(Activity form) {
        // Both halves of the key press are sent. The form must not finish until the prompt is
        // answered, and it finishes only after confirm().
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        form.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(form.isFinishing());
        confirm();
        assertTrue(form.isFinishing());
    }
}
