/*
 * Edits a single Task through text fields, an executor spinner, a project-status spinner and two
 * date pickers. initData reads the task and mode from the intent and asks the presenter for
 * members; the answer comes back through setMemberList, which fills the executor spinner and
 * chooses sedUserId. save() requires a name, then either sends createMission() to presenter.save
 * when isNew is set, or only requests a status change for taskId. createMission and setMission
 * convert between the form and a Task, and the draft callbacks reuse them to store the form as
 * JSON in shared preferences under TAG. The status is kept as a spinner index, one higher than the
 * Task's status, because index 0 is the "请选择" placeholder.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.widget.nicespinner.NiceSpinner;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Member;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.Mission;
import com.obbetia.skyeasy.task.TaskBaseActivity;
import com.obbetia.skyeasy.task.di.component.DaggerTaskDetailComponent;
import com.obbetia.skyeasy.task.di.module.TaskDetailModule;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskDetailPresenter;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TaskDetailActivity extends TaskBaseActivity<TaskDetailPresenter> implements TaskDetailContract.View {

    @BindView(R.id.dr)
    ImageView dr;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.adr_title)
    TextView adrTitle;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.description)
    EditText description;
    @BindView(R.id.executive)
    NiceSpinner executive;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.customer)
    EditText customer;
    @BindView(R.id.cuphone)
    EditText cuphone;
    @BindView(R.id.coordinator)
    EditText coordinator;
    @BindView(R.id.cophone)
    EditText cophone;
    @BindView(R.id.project)
    EditText project;
    @BindView(R.id.turnover)
    EditText turnover;
    @BindView(R.id.unresolved)
    EditText unresolved;
    @BindView(R.id.projectStatus)
    NiceSpinner projectStatus;
    @BindView(R.id.start_time_l)
    LinearLayout startTimeL;
    @BindView(R.id.end_time_l)
    LinearLayout endTimeL;
    @BindView(R.id.content_main)
    LinearLayout contentMain;

    /**
     * Stays -1 when the intent has no "mode" extra. Only mode 0 with a non-null mTask makes
     * setupViews fill the form.
     */
    private int mode = -1;
    /**
     * Used as the shared-preferences key for the draft. Because it comes from the runtime class, a
     * subclass would store its draft under a different key.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Holds the projectStatus spinner index, and the Task stores status - 1. For example, picking
     * "进行中" at index 2 gives Task status 1.
     */
    private int status = 0;//(项目)状态 0无效2进行中1未开始3已完成4已取消

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the task-detail component from the app component and a module bound to this view,
        // then injects this activity's members, including mPresenter.
        DaggerTaskDetailComponent.builder()
                .appComponent(appComponent)
                .taskDetailModule(new TaskDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        initTimerPicker();
    }

    private void setupViews() {


        // The position indexes memberUids. This works because setMemberList fills memberUids in
        // the same order as the names shown, skipping members whose names are empty.
        executive.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sedUserId = memberUids.get(position);
            }
        });
        //项目状态下拉框
        String[] ss = {"请选择", "未开始", "进行中", "已完成", "已取消"};
        // The order of ss fixes the mapping from spinner index to status that createMission and
        // setMission rely on.
        statusList = new LinkedList<>();
        for (String s : ss) {
            statusList.add(s);
        }

        projectStatus.attachDataSource(statusList);
        projectStatus.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                status = position;
            }
        });

        // mode and mTask must already be read from the intent at this point, otherwise the form
        // stays empty.
        if (mode == 0 && mTask != null) {
            setMission(mTask);
        }
    }

    @Override
    protected void addViewList() {
        mViewList.add(endTime);
        mViewList.add(unresolved);
        mViewList.add(turnover);
        mViewList.add(cuphone);
        mViewList.add(cophone);
        mViewList.add(name);
        mViewList.add(description);
        mViewList.add(executive);
        mViewList.add(startTime);
        mViewList.add(customer);
        mViewList.add(coordinator);
        mViewList.add(project);
        mViewList.add(startTimeL);
        mViewList.add(endTimeL);
    }

    @Override
    protected void setEnable(boolean set) {
        // The base class handles the views collected in addViewList. Save and cancel are then made
        // visible whatever the value of set, even when disabling.
        super.setEnable(set);

        saveBt.setVisibility(View.VISIBLE);
        cancelBt.setVisibility(View.VISIBLE);
    }


    @Override
    protected View initView() {
        // Inflated without a parent and without attaching, which leaves placement of the layout to
        // the base class.
        return LayoutInflater.from(this).inflate(R.layout.activity_task_detail, null, false);
    }


    @Override
    protected void initData() {
        // mTask is null when the intent carries no "task" extra.
        mTask = (Task) getIntent().getSerializableExtra("task");
        mode = getIntent().getIntExtra("mode", -1);
        // The member list comes back through setMemberList, which fills the executor spinner.
        mPresenter.requestMembers();
    }

    @OnClick(R.id.start_time_l)
    public void sartTime() {
        // Both pickers open at dateAndTime, which both listeners modify, so each dialog opens at
        // the last date chosen in either one.
        DatePickerDialog dateDlg = new DatePickerDialog(this, sd, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    @OnClick(R.id.end_time_l)
    public void endTime() {
        DatePickerDialog dateDlg = new DatePickerDialog(this, ed, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }

    private Calendar dateAndTime;
    private DateFormat fmtDate;
    private DatePickerDialog.OnDateSetListener sd;
    private DatePickerDialog.OnDateSetListener ed;

    protected void initTimerPicker() {
        // No locale is passed, so the device's default locale formats the date, for example as
        // 2024-03-05.
        fmtDate = new SimpleDateFormat("yyyy-MM-dd");
        dateAndTime = Calendar.getInstance(Locale.CHINA);
        sd = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A date is accepted only if it is strictly after DateUtil.getStartTime(). On
                // rejection a toast is shown and the field keeps its text, while dateAndTime still
                // holds the rejected date.
                if (dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    startTime.setText(fmtDate.format(dateAndTime.getTime()));
                } else {
                    ToastUtil.showL(getString(R.string.invalid_date));
                }
            }
        };
        ed = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateAndTime.set(Calendar.YEAR, year);
                dateAndTime.set(Calendar.MONTH, monthOfYear);
                dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (dateAndTime.getTime().after(DateUtil.getStartTime())) {
                    endTime.setText(fmtDate.format(dateAndTime.getTime()));
                } else {
                    ToastUtil.showL(getString(R.string.invalid_date));
                }

            }
        };
    }

    private Task mTask;


    @OnClick(R.id.save)
    public void save() {
        // An empty name stops the save with a toast, and nothing reaches the presenter.
        if (TextUtils.isEmpty(name.getText())) {
            ToastUtil.show("请输入任务名称");
            return;
        }
        // For an existing task only the status is sent, so other edits are not submitted on this
        // path. With the placeholder selected, status - 1 is -1.
        if (isNew) {
            mPresenter.save(createMission());
        } else {
            mPresenter.changeStatus(taskId, status - 1);
        }
    }

    /**
     * 0 means no id. setMission sets it from the loaded task, and createMission copies it only
     * when it is nonzero.
     */
    private long taskId = 0;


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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_more) {
            showListDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Items shown by the overflow menu's list dialog.
     */
    private String[] provinces = {"完成此任务", "修改(没有权限)", "删除(没有权限)"};

    private void showListDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(provinces, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    private AlertDialog spDialog;
    private List<String> taskList;
    private List<String> statusList;
    private List<String> dataset;

    private List<Member> memberList;
    private String sedUserId;
    private List<String> memberUids = new ArrayList<>();

    @Override
    public void setMemberList(List<Member> memberList) {
        this.memberList = memberList;
        // Falls back to the first member, so the list must not be empty.
        sedUserId = memberList.get(0).getUid();
        // Members with an empty name are skipped, which keeps memberNames and memberUids aligned
        // by index. index ends up at the last kept member whose name equals mTask's executor, or 0
        // if none matches. For example, members [A, "", B] with executor B give names [A, B],
        // index 1 and B's uid.
        List<String> memberNames = new ArrayList<>();
        memberUids = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < memberList.size(); i++) {
            String name = memberList.get(i).getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            } else {
                memberNames.add(name);
                memberUids.add(memberList.get(i).getUid());
            }
            if (mTask != null) {
                if (!mTask.getExecutor().isEmpty()) {
                    if (mTask.getExecutor().equals(name)) {
                        index = memberNames.size() - 1;
                    }
                }
            }
        }

        dataset = new LinkedList<>(memberNames);
        executive.attachDataSource(dataset);
        executive.setSelectedIndex(index);
        // If every name was empty, sedUserId keeps the first member's uid that was set above.
        if (!memberUids.isEmpty()) {
            sedUserId = memberUids.get(index);
        }
    }

    @Override
    public void goList() {
        // Starts the task list screen; this activity is not finished here.
        Intent intent = new Intent(this, TaskManageActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 草稿回调
     */
    @Override
    protected misssionCallBack ininCallBack() {
        // Draft handling: saving writes the current form as JSON under TAG, discarding removes
        // that key, and reading restores the form from a stored string.
        return new misssionCallBack() {
            @Override
            public void onSaveMisssion() {
                SharedPreferences.Editor editor = WEApplication.getPrefs().edit();
                editor.putString(TAG, createMission().toJSON());
                // commit() writes synchronously, so the draft is persisted before finish() runs.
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
                Task task = Task.fromJson(jsonstring);
                // setMission also sets taskId, so a restored draft of an existing task keeps its
                // id.
                setMission(task);
            }
        };
    }


    @Override
    protected Task createMission() {

        String userId = sedUserId;
        String taskName = name.getText().toString();
        String descriptionStr = description.getText().toString();
        String sdate = startTime.getText().toString();
        String edate = endTime.getText().toString();
        String customerStr = customer.getText().toString();
        String cuphoneStr = cuphone.getText().toString();
        String coordinatorStr = coordinator.getText().toString();
        String cophoneStr = cophone.getText().toString();
        String rproject = project.getText().toString();
        String turnoverStr = turnover.getText().toString();
        String pendingStr = unresolved.getText().toString();


        Task task = new Task();
        // The id is set only for a task loaded through setMission, which makes this Task an edit
        // of that task rather than a new one.
        if (taskId != 0)
            task.setId(taskId);//为修改而添加
        // Empty inputs are left unset on the Task instead of being stored as empty strings.
        if (!TextUtils.isEmpty(userId)) {
            task.setUserId(userId);
        }
        if (!taskName.isEmpty()) {
            task.setName(taskName);
        }
        if (!descriptionStr.isEmpty()) {
            task.setDescription(descriptionStr);
        }
        if (!sdate.isEmpty()) {
            task.setSdate(sdate);
        }
        if (!edate.isEmpty()) {
            task.setEdate(edate);
        }
        if (!customerStr.isEmpty()) {
            task.setCustomer(customerStr);
        }
        if (!cuphoneStr.isEmpty()) {
            task.setTelephone(cuphoneStr);
        }
        if (!coordinatorStr.isEmpty()) {
            task.setCoordinator(coordinatorStr);
        }
        if (!cophoneStr.isEmpty()) {
            task.setCoPhone(cophoneStr);
        }
        if (!rproject.isEmpty()) {
            task.setProject(rproject);
        }
        if (!turnoverStr.isEmpty()) {
            task.setTurnover(turnoverStr);
        }
        if (!pendingStr.isEmpty()) {
            task.setUnresolved(pendingStr);
        }
        // The placeholder (0) leaves the status unset. Otherwise the spinner index maps back to
        // the Task status, for example index 3 becomes 2.
        if (status != 0) {
            task.setStatus(status - 1);
        }
        return task;
    }

    @Override
    protected void setMission(Mission miss) {
        // miss must be a Task, or the cast throws ClassCastException.
        Task task = (Task) miss;
        taskId = task.getId();
        name.setText(task.getName());
        description.setText(task.getDescription());
        // Only the spinner's text is set here; sedUserId is not changed.
        executive.setText(task.getExecutive());
        startTime.setText(task.getSdate());
        endTime.setText(task.getEdate());
        customer.setText(task.getCustomer());
        coordinator.setText(task.getCoordinator());
        unresolved.setText(task.getUnresolved());
        project.setText(task.getProject());
        turnover.setText(task.getTurnover());
        cuphone.setText(task.getTelephone());
        cophone.setText(task.getCoPhone());
        // Adding 1 maps the Task status to the spinner index, for example status 1 selects index
        // 2. status is set to the same value so that save and createMission see it without a new
        // selection.
        projectStatus.setSelectedIndex(task.getStatus() + 1);
        status = task.getStatus() + 1;
    }

}
