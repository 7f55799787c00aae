/*
 * Form screen for one daily report tied to a task, used both to view an existing report and to
 * enter a new one. initData reads the report and the mode from the intent and asks the presenter
 * for tasks, which come back through setTaskList. setupViews fills the form from the report only
 * when mode is 0, so it depends on initData having run first. save checks the required fields and
 * sends createMission() to the presenter. The draft callbacks store createMission() as JSON in
 * shared preferences under TAG and restore it through setMission.
 */
package com.obbetia.skyeasy.task.activitys;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.Mission;
import com.obbetia.skyeasy.task.TaskBaseActivity;
import com.obbetia.skyeasy.task.di.component.DaggerReportDetailComponent;
import com.obbetia.skyeasy.task.di.module.ReportDetailModule;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;
import com.obbetia.skyeasy.task.mvp.presenter.ReportDetailPresenter;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class ReportDetailActivity extends TaskBaseActivity<ReportDetailPresenter> implements ReportDetailContract.View {

    @BindView(R.id.customer)
    EditText customer;
    @BindView(R.id.recourse)
    EditText recourse;
    @BindView(R.id.turnover)
    EditText turnover;
    @BindView(R.id.cophone)
    EditText cophone;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.task)
    NiceSpinner task;
    @BindView(R.id.coordinatedWork)
    EditText coordinatedWork;
    @BindView(R.id.coordinator)
    EditText coordinator;
    @BindView(R.id.undoneWork)
    EditText undoneWork;
    @BindView(R.id.approvalStatus)
    TextView approvalStatus;
    @BindView(R.id.approval_btn)
    Button approval;
    @BindView(R.id.dateText)
    TextView datetext;
    @BindView(R.id.doneWork)
    EditText doneWork;
    @BindView(R.id.evaluation)
    EditText evaluation;
    @BindView(R.id.projectStatus)
    NiceSpinner projectStatus;
    /**
     * Stays -1 when the intent has no "mode"; only 0 makes setupViews fill the form from mReport.
     */
    private int mode = -1;
    /**
     * Holds the spinner position, not the stored value, because index 0 is the "请选择" placeholder.
     * A stored status of 2 shows as index 3, and createMission subtracts one, so leaving the
     * placeholder sends -1.
     */
    private int status = 0;
    /**
     * 0 means no task has been chosen, and save refuses to submit in that state.
     */
    private long taskId = 0;
    /**
     * 0 marks a new report; createMission sets an id only when this is nonzero, so a loaded report
     * is saved under its own id.
     */
    private long reportId = 0;
    private Report mReport;
    private List<String> taskList;
    private AlertDialog spDialog;
    private List<String> statusList;
    @BindView(R.id.date)
    LinearLayout date;
    /**
     * Evaluates to the simple class name and serves as the shared-preferences key for this
     * screen's draft.
     */
    private final String TAG = getClass().getSimpleName();


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerReportDetailComponent.builder()
                .appComponent(appComponent)
                .reportDetailModule(new ReportDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        initTimerPicker();

        // The label order gives the spinner indices that status and createMission translate by
        // one.
        String[] ss={"请选择","未开始","进行中","已完成","已取消"};
        statusList=new LinkedList<>();
        for(String s:ss)statusList.add(s);
        projectStatus.attachDataSource(statusList);
        projectStatus.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                status=position;
            }
        });

        if (mode == 0) {

            if (mReport!=null){
                setMission(mReport);
                // astatus 0 shows the approval button and 1 only changes the label; any other
                // value leaves both as the layout defines them.
                if (mReport.getAstatus() == 0) {
                    approvalStatus.setText("未审批");
                    approval.setVisibility(View.VISIBLE);
                } else if (mReport.getAstatus() == 1) {
                    approvalStatus.setText("已审批");
                }
                doneWork.setText(mReport.getDone());
                undoneWork.setText(mReport.getUndone());
                coordinatedWork.setText(mReport.getCoordinatedWork());
            }
        }
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_report_detail, null, false);
    }

    @Override
    protected void initData() {
        // getSerializableExtra returns null when no report was passed, and setupViews checks for
        // that before using it.
        mReport = (Report) getIntent().getSerializableExtra("report");
        mode = getIntent().getIntExtra("mode", -1);
        // The result does not come back from this call; it arrives later through setTaskList.
        mPresenter.getTaskList(null);
    }

    /**
     * These three are built by initTimerPicker in setupViews, and date() needs them, so the date
     * row works only after setupViews has run.
     */
    private DateFormat fmtDate;
    private Calendar dateAndTime;
    private DatePickerDialog.OnDateSetListener sd;

    @OnClick(R.id.date)
    public void date(){

        // The dialog opens on dateAndTime, which onDateSet updates even for a rejected date, so
        // the next opening starts from the last pick.
        DatePickerDialog dateDlg = new DatePickerDialog(ReportDetailActivity.this, sd,
                dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH),
                dateAndTime.get(Calendar.DAY_OF_MONTH));dateDlg.show();
    }

    @OnClick(R.id.approval_btn)
    public void approval() {
        // Sends the approved status 1. This depends on mReport being set, which holds because the
        // button is only made visible when a report with astatus 0 was loaded.
        mPresenter.audit(mReport.getId(), 1);
    }

    @OnClick(R.id.save)
    public void save() {
        // The checks run in order and stop at the first empty field. With a date entered but no
        // customer, only the customer toast shows and nothing is saved.
        if(TextUtils.isEmpty(datetext.getText())){
            ToastUtil.show("请输入日报日期");
        }else if(TextUtils.isEmpty(customer.getText())){
            ToastUtil.show("请输入客户名称");
        }else if(TextUtils.isEmpty(coordinator.getText())){
            ToastUtil.show("请输入对接人");
        }else if(TextUtils.isEmpty(content.getText())){
            ToastUtil.show("请输入沟通内容");
        }else if(taskId==0){
            ToastUtil.show("请选择关联任务");
        }else {
            mPresenter.save(createMission());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    private String[] provinces = new String[]{"完成此任务", "修改(没有权限)", "删除(没有权限)"};

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the "more" item is handled here and consumed by returning true; every other item
        // goes to the superclass.
        if (item.getItemId() == R.id.action_more) {
            showListDialog();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(provinces, new DialogInterface.OnClickListener() { // 添加列表
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // TODO 添加点击事件
            }
        });
        builder.create().show();
    }

    @Override
    public void setTaskList(List<Task> list) {

        // The placeholder at index 0 shifts every task name by one, so spinner index equals list
        // index plus one.
        taskList = new LinkedList<>();
        taskList.add(0,"请选择");
        for (Task task : list) {
            taskList.add(task.getName());
        }
        task.attachDataSource(taskList);
        // Preselects the task set by setMission: with tasks of id 5 and 9 and taskId 9, index 2 is
        // selected. If this runs before setMission, nothing is preselected.
        for (int i = 0; i < list.size(); i++) {
            if (taskId != 0 && list.get(i).getId() == taskId) task.setSelectedIndex(i + 1);
        }
        task.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // Choosing the placeholder keeps the previous taskId instead of clearing it.
                 if(position==0)return;
                taskId=list.get(position-1).getId();
            }
        });
    }

    @Override
    public void goList() {
        // Opens the report list without finishing this screen, so the form stays on the back
        // stack.
        Intent intent = new Intent(this, ReportManageActivity.class);
        startActivity(intent);
    }

    @Override
    public void setAstatus() {
        // Shows the report as approved and hides the button so approval cannot be sent again from
        // this screen.
        approvalStatus.setText("已审批");
        approval.setVisibility(View.GONE);
    }


    protected void initTimerPicker() {
        // The date is written as yyyy-MM-dd, the same text format that setMission puts back into
        // datetext.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        sd = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // A date is accepted only if it is strictly after DateUtil.getStartTime();
                // otherwise a toast shows and the label keeps its old text.
                if (!dateAndTime.getTime().after(DateUtil.getStartTime()))
                    ToastUtil.showL(getString(R.string.invalid_date));
                else
                    datetext.setText(fmtDate.format(dateAndTime.getTime()));
            }
        };
    }

    @Override
    protected void setMission(Mission miss) {
        // The cast throws ClassCastException for any Mission that is not a Report, including
        // drafts restored through onReadMission.
        Report report=(Report) miss;
        reportId=report.getId();
        // Keeping both ids means a later save updates this report and its task stays linked.
        taskId = report.getTaskId();

        doneWork.setText(report.getDone());
        datetext.setText(report.getRdate());
        customer.setText(report.getCustomer());
        recourse.setText(report.getRecourse());
        turnover.setText(report.getTurnover());
        cophone.setText(report.getCophone());
        content.setText(report.getContent());
        remark.setText(report.getRemark());
        coordinator.setText(report.getCoordinator());
        undoneWork.setText(report.getUndone());
        // The stored status is shifted up one here to skip the placeholder, and createMission
        // shifts it back.
        projectStatus.setSelectedIndex(report.getStatus()+1);
        status=report.getStatus()+1;
        coordinatedWork.setText(report.getCoordinatedWork());
    }

    @Override
    protected Report createMission() {
        String undoneWorkStr = undoneWork.getText().toString();
        String remarkStr = remark.getText().toString();
        String sdate = datetext.getText().toString();
        String contentStr = content.getText().toString();
        String coordinatedWorkStr = coordinatedWork.getText().toString();
        String turnoverStr = turnover.getText().toString();
        int astatus = 0;
        String customerStr = customer.getText().toString();
        String recourseStr = recourse.getText().toString();
        String coordinatorStr = coordinator.getText().toString();
        String cophoneStr = cophone.getText().toString();
        String approvalStatusStr = approvalStatus.getText().toString();
        String doneWorkStr=doneWork.getText().toString();

        Report report = new Report();

        if (taskId != 0) report.setTaskId(taskId);
        if (reportId!= 0) report.setId(reportId);
        if (astatus != 0) report.setAstatus(astatus);
        if (!remarkStr.isEmpty()) report.setRemark(remarkStr);
        if (!undoneWorkStr.isEmpty()) report.setUndone(undoneWorkStr);
        if (!sdate.isEmpty()) report.setRdate(sdate);
        if (!customerStr.isEmpty()) report.setCustomer(customerStr);
        if (!contentStr.isEmpty()) report.setContent(contentStr);
        if (!coordinatorStr.isEmpty()) report.setCoordinator(coordinatorStr);
        if (!cophoneStr.isEmpty()) report.setCophone(cophoneStr);
        if (!coordinatedWorkStr.isEmpty()) report.setCoordinatedWork(coordinatedWorkStr);
        if (!turnoverStr.isEmpty()) report.setTurnover(turnoverStr);
        if (!recourseStr.isEmpty()) report.setRecourse(recourseStr);
        if (!approvalStatusStr.isEmpty()) report.setApproval(approvalStatusStr);
        if (!doneWorkStr.isEmpty())report.setDone(doneWorkStr);
        report.setStatus(status-1);

        return report;
    }

    @Override
    protected misssionCallBack ininCallBack() {
        return new misssionCallBack() {
            @Override
            public void onSaveMisssion() {
                SharedPreferences.Editor editor = WEApplication.getPrefs().edit();
                editor.putString(TAG, createMission().toJSON());
                editor.commit();
                ToastUtil.show("草稿已保存");
                finish();
            }

            @Override
            public void onNotSaveMission() {
                WEApplication.getPrefs().edit().remove(TAG).commit();
                finish();
            }

            @Override
            public void onReadMission(String jsonstring) {
                Report report = Report.fromJson(jsonstring);
                setMission(report);
            }
        };
    }

    @Override
    protected void addViewList() {
        mViewList.add(doneWork);
        mViewList.add(datetext);
        mViewList.add(customer);
        mViewList.add(recourse);
        mViewList.add(turnover);
        mViewList.add(cophone);
        mViewList.add(content);
        mViewList.add(remark);
        mViewList.add(coordinator);
        mViewList.add(undoneWork);
        mViewList.add(projectStatus);
        mViewList.add(coordinatedWork);
        mViewList.add(date);
    }

}
