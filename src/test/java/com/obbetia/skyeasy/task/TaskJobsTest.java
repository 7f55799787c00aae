/*
 * Walks the task module's screens against the stubs.Backend seed while logged in as user 10001.
 * Each test builds a screen, waits for its rows through TaskCase.rows or for texts and toasts, and
 * taps through. It then checks the next started intent via started(), or the records the backend
 * now holds. Backend lists are changed in place, so taskDueToday must run before a screen is built
 * for the screen's load to include it, and new records are read as the last element of their list.
 * Pages of a ViewPager are reached through TaskCase.page, which lays the screen out so that their
 * fragments have views.
 */
package com.obbetia.skyeasy.task;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.app.activity.UserInfoActivity;
import com.obbetia.skyeasy.app.fragment.OtherWhereFragment;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.activitys.RankingListActivity;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.activitys.ReportListActivity;
import com.obbetia.skyeasy.task.activitys.ReportManageActivity;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.activitys.TaskListActivity;
import com.obbetia.skyeasy.task.activitys.TaskManageActivity;
import com.obbetia.skyeasy.task.activitys.TimeoutActivity;
import com.obbetia.skyeasy.task.fragments.CompletionAmountFragment;
import com.obbetia.skyeasy.task.fragments.CompletionRateFragment;
import com.obbetia.skyeasy.task.fragments.MyReportFragment;
import com.obbetia.skyeasy.task.fragments.MyTaskFragment;
import com.obbetia.skyeasy.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubs.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The jobs of the task home page (gaps/04, jobs 1 to 11), from the screen each starts on. */
public class TaskJobsTest extends TaskCase {

    /** Gives 张伟 a task in progress whose last day is today, so it is not overdue yet. */
    private static void taskDueToday() {
        // Status 1 and a fixed start date give an open task. edate is then set from today's date
        // through DateUtil, so the task reaches its last day without passing it whenever the test
        // runs.
        JsonObject task = Backend.GSON.fromJson("{\"id\": 9, \"name\": \"今日到期\", \"userId\": \"10001\", \"executor\": \"张伟\","
                + " \"companyId\": 1, \"sdate\": \"2020-01-01\", \"status\": 1}", JsonObject.class);
        task.addProperty("edate", DateUtil.getDate(new Date()));
        Backend.list("tasks").add(task);
    }

    @Test
    public void homePageShowsCountsAndOverdueNoticeAndLeadsOn() throws Exception {
        // Added before the screen is built, so its first load includes the task.
        taskDueToday();
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        View root = main.findViewById(android.R.id.content);
        waitText(root, R.id.task_num, "3");
        waitText(root, R.id.audit_num, "1");
        // The notice counts one overdue task, so the task ending today is not among them.
        waitText(root, R.id.timeout_text, "张伟 ：有1个延期任务！");
        // Each row pairs a control with the screen it must open. The loop clicks one and at once
        // reads the next started intent, keeping clicks and checks paired in table order.
        Object[][] routes = {{R.id.task_num, TaskListActivity.class}, {R.id.audit_num, ReportListActivity.class},
                {R.id.assign_task, TaskDetailActivity.class}, {R.id.write_report, ReportDetailActivity.class},
                {R.id.task, TaskManageActivity.class}, {R.id.report, ReportManageActivity.class},
                {R.id.ranking, RankingListActivity.class}, {R.id.timeout_more, TimeoutActivity.class},
                {R.id.personal, UserInfoActivity.class}};
        for (Object[] route : routes) {
            click(main, (Integer) route[0]);
            assertEquals(((Class<?>) route[1]).getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void taskListShowsOpenTasksOfTheUserOrOfAGroup() throws Exception {
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        // Without a groupId extra the list shows the logged-in user's open tasks.
        List<View> rows = rows((RecyclerView) list.findViewById(R.id.id_recyclerview), 2);
        assertEquals(Arrays.asList("回访重点客户", "整理本季度合同"), texts(rows, R.id.theme_con));
        assertEquals(Arrays.asList("进行中", "未开始"), texts(rows, R.id.status));
        rows.get(0).findViewById(R.id.content).performClick();
        Intent detail = started(list);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row passes its Task as a Serializable extra, together with mode 0.
        assertEquals(1, ((Task) detail.getSerializableExtra("task")).getId());
        assertEquals(0, detail.getIntExtra("mode", -1));

        // 研发部 (group 3) holds 前端组 and 测试组
        Intent group = new Intent(app, TaskListActivity.class).putExtra("groupId", "3");
        // groupId is passed as a String, the same form the group pages in the manage tests put in
        // their intents.
        list = Robolectric.buildActivity(TaskListActivity.class, group).setup().get();
        rows = rows((RecyclerView) list.findViewById(R.id.id_recyclerview), 2);
        assertEquals(Arrays.asList("整理本季度合同", "调研测试需求"), texts(rows, R.id.theme_con));
    }

    @Test
    public void reportListShowsReportsWaitingForApproval() throws Exception {
        ReportListActivity list = Robolectric.buildActivity(ReportListActivity.class).setup().get();
        List<View> rows = rows((RecyclerView) list.findViewById(R.id.id_recyclerview), 1);
        // The user cell joins name, title and group with slashes.
        assertEquals("张伟/总经理/总经办", text(rows.get(0), R.id.user));
        assertEquals("未审核", text(rows.get(0), R.id.status));
        rows.get(0).findViewById(R.id.content).performClick();
        Intent detail = started(list);
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((Report) detail.getSerializableExtra("report")).getId());
    }

    @Test
    public void assigningATaskSavesItForTheChosenMember() throws Exception {
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        click(main, R.id.assign_task);
        // The detail screen is built from the intent the main screen started, so it gets the
        // extras a real tap passes.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, started(main)).setup().get();
        // Choosing the member on the executive spinner is what sets the task's userId, checked
        // below as 10003.
        pick((NiceSpinner) detail.findViewById(R.id.executive), "王强");
        ((EditText) detail.findViewById(R.id.name)).setText("季度总结");
        ((EditText) detail.findViewById(R.id.customer)).setText("示例软件公司");
        // The task starts today and ends three days later, both set through the date dialogs.
        pickDate(detail, R.id.start_time_l, 0);
        pickDate(detail, R.id.end_time_l, 3);
        pick((NiceSpinner) detail.findViewById(R.id.projectStatus), "进行中");
        click(detail, R.id.save);

        waitToast("提交成功");
        // Saving opens TaskManageActivity and finishes the detail screen.
        assertEquals(TaskManageActivity.class.getName(), started(detail).getComponent().getClassName());
        assertTrue(detail.isFinishing());
        JsonArray tasks = Backend.list("tasks");
        // New tasks are appended, so the saved one is the last element.
        JsonObject task = tasks.get(tasks.size() - 1).getAsJsonObject();
        assertEquals("季度总结", task.get("name").getAsString());
        assertEquals("10003", task.get("userId").getAsString());
        assertEquals("王强", task.get("executor").getAsString());
        assertEquals(DateUtil.getDate(new Date()), task.get("sdate").getAsString());
        // The picked 进行中 is stored as status 1.
        assertEquals(1, task.get("status").getAsInt());
    }

    @Test
    public void aTaskIsShownAndItsStatusChanged() throws Exception {
        // Opens task 3 as an existing task, with isNew false and mode 0, from a Task parsed out of
        // the backend's JSON record.
        Intent intent = new Intent(app, TaskDetailActivity.class).putExtra("isNew", false).putExtra("mode", 0)
                .putExtra("task", Task.fromJson(Backend.find("tasks", "id", "3").toString()));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        assertEquals("合同整理", text(detail.findViewById(android.R.id.content), R.id.name));
        NiceSpinner status = (NiceSpinner) detail.findViewById(R.id.projectStatus);
        assertEquals("未开始", status.getText().toString());
        assertTrue(status.isEnabled());
        // The status spinner is enabled here; picking 已完成 and saving stores status 2 on the
        // backend record.
        pick(status, "已完成");
        click(detail, R.id.save);

        waitToast(detail.getString(R.string.change_success));
        assertEquals(2, Backend.find("tasks", "id", "3").get("status").getAsInt());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void writingAReportSavesItOnTheChosenTask() throws Exception {
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        click(main, R.id.write_report);
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, started(main)).setup().get();
        pickDate(detail, R.id.date, 0);
        ((EditText) detail.findViewById(R.id.customer)).setText("示例软件公司");
        ((EditText) detail.findViewById(R.id.coordinator)).setText("周工");
        ((EditText) detail.findViewById(R.id.content)).setText("确认合同条款");
        ((EditText) detail.findViewById(R.id.doneWork)).setText("合同初稿");
        // The task is picked by name, and the saved report carries that task's id, 3.
        pick((NiceSpinner) detail.findViewById(R.id.task), "合同整理");
        pick((NiceSpinner) detail.findViewById(R.id.projectStatus), "进行中");
        click(detail, R.id.save);

        waitToast("提交成功");
        assertEquals(ReportManageActivity.class.getName(), started(detail).getComponent().getClassName());
        JsonArray reports = Backend.list("reports");
        JsonObject report = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(3, report.get("taskId").getAsLong());
        assertEquals("确认合同条款", report.get("content").getAsString());
        // salesman and groupName are not typed on this screen; the app fills them in.
        assertEquals("张伟", report.get("salesman").getAsString());
        assertEquals("总经办", report.get("groupName").getAsString());
        // A new report gets status 1 from the picked 进行中 and astatus 0, meaning not yet approved.
        assertEquals(1, report.get("status").getAsInt());
        assertEquals(0, report.get("astatus").getAsInt());
    }

    @Test
    public void aReportWaitingForApprovalIsApproved() throws Exception {
        Intent intent = new Intent(app, ReportDetailActivity.class).putExtra("isNew", false).putExtra("mode", 0)
                .putExtra("report", Report.fromJson(Backend.find("reports", "id", "1").toString()));
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, intent).setup().get();
        assertEquals("未审批", text(detail.findViewById(android.R.id.content), R.id.approvalStatus));
        // The approval button is visible while the report is not approved.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.approval_btn).getVisibility());
        click(detail, R.id.approval_btn);

        waitToast("审批成功");
        // Approving sets astatus to 1 on the backend, relabels the status and hides the button
        // with GONE.
        assertEquals(1, Backend.find("reports", "id", "1").get("astatus").getAsInt());
        assertEquals("已审批", text(detail.findViewById(android.R.id.content), R.id.approvalStatus));
        assertEquals(View.GONE, detail.findViewById(R.id.approval_btn).getVisibility());
    }

    @Test
    public void managingTasksListsMineHidesFinishedAndAppoints() throws Exception {
        TaskManageActivity manage = Robolectric.buildActivity(TaskManageActivity.class).setup().get();
        View page = page(manage, MyTaskFragment.class);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.id_recyclerview);
        // My tasks lists all three statuses; tapping hide_finish drops the finished row, leaving
        // two.
        assertEquals(Arrays.asList("进行中", "已完成", "未开始"), texts(rows(list, 3), R.id.status));
        page.findViewById(R.id.hide_finish).performClick();
        assertEquals(Arrays.asList("进行中", "未开始"), texts(rows(list, 2), R.id.status));
        page.findViewById(R.id.appointed_task).performClick();
        Intent detail = started(manage);
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The appoint control opens a new task, marked by isNew true.
        assertTrue(detail.getBooleanExtra("isNew", false));
        // the second page: the groups, each leading to its tasks
        rows((RecyclerView) page(manage, OtherWhereFragment.class).findViewById(R.id.id_recyclerview), 5).get(2).performClick();
        Intent group = started(manage);
        assertEquals(TaskListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("3", group.getStringExtra("groupId"));
    }

    @Test
    public void managingReportsListsMineAndWritesANewOne() throws Exception {
        ReportManageActivity manage = Robolectric.buildActivity(ReportManageActivity.class).setup().get();
        View page = page(manage, MyReportFragment.class);
        List<View> rows = rows((RecyclerView) page.findViewById(R.id.id_recyclerview), 1);
        assertEquals("张伟/总经理/总经办", text(rows.get(0), R.id.user));
        page.findViewById(R.id.appointed_task).performClick();
        Intent detail = started(manage);
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("isNew", false));
        // This is the same group page as for tasks, but the tap opens ReportListActivity for group
        // 3.
        rows((RecyclerView) page(manage, OtherWhereFragment.class).findViewById(R.id.id_recyclerview), 5).get(2).performClick();
        Intent group = started(manage);
        assertEquals(ReportListActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("3", group.getStringExtra("groupId"));
    }

    @Test
    public void rankingsOrderByRateOrByAmount() throws Exception {
        RankingListActivity ranking = Robolectric.buildActivity(RankingListActivity.class).setup().get();
        List<View> rows = rows((RecyclerView) page(ranking, CompletionRateFragment.class).findViewById(R.id.id_recyclerview), 4);
        assertEquals(Arrays.asList("李娜", "王强", "张伟", "赵敏"), texts(rows, R.id.name));
        // Rates show one decimal except a zero rate, which reads 0%, and users at zero get No.--
        // instead of a place.
        assertEquals(Arrays.asList("100.0%", "66.7%", "0%", "0%"), texts(rows, R.id.percent));
        assertEquals(Arrays.asList("No.1", "No.2", "No.--", "No.--"), texts(rows, R.id.ranking));

        ((ViewPager) ranking.findViewById(R.id.viewpager)).setCurrentItem(1);
        rows = rows((RecyclerView) page(ranking, CompletionAmountFragment.class).findViewById(R.id.id_recyclerview), 4);
        // Ordering by finished count swaps the first two names compared with the rate page.
        assertEquals(Arrays.asList("王强", "李娜", "张伟", "赵敏"), texts(rows, R.id.name));
        assertEquals(Arrays.asList("2", "1", "0", "0"), texts(rows, R.id.percent));
        assertEquals(Arrays.asList("No.1", "No.2", "No.--", "No.--"), texts(rows, R.id.ranking));
    }

    @Test
    public void overdueTasksAreCountedPerExecutor() throws Exception {
        taskDueToday();
        TimeoutActivity timeout = Robolectric.buildActivity(TimeoutActivity.class).setup().get();
        // Overdue tasks are grouped by executor, one row each, with that executor's count in the
        // num text.
        List<View> rows = rows((RecyclerView) timeout.findViewById(R.id.timeout_recycler), 2);
        assertEquals(Arrays.asList("张伟", "赵敏"), texts(rows, R.id.name));
        assertEquals(Arrays.asList("还有  1 个任务延期", "还有  1 个任务延期"), texts(rows, R.id.num));
    }
}
