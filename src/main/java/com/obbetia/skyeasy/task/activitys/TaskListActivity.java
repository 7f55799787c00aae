/*
 * Lists tasks in a pull-to-refresh RecyclerView, backed by a presenter that Dagger builds in
 * setupActivityComponent. The presenter passes its adapter in through setAdapter before initData
 * runs. initData then wires the list and the refresh gesture, reads the group id and loads
 * not-started and in-progress tasks. The loading callbacks toggle the spinner, and goTaskDetail
 * opens a tapped task.
 */
package com.obbetia.skyeasy.task.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.adapter.ItemTouchHelperCallback;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.adapter.TaskRecyclerAdapter;
import com.obbetia.skyeasy.task.di.component.DaggerTaskListComponent;
import com.obbetia.skyeasy.task.di.module.TaskListModule;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskListPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.Arrays;

/**
 * Open tasks (not started, in progress): the user's own, or a group's when started with the
 * "groupId" extra. A tap opens the task.
 */
public class TaskListActivity extends WEActivity<TaskListPresenter> implements TaskListContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.hide_finish)
    Button hideFinish;
    @BindView(R.id.filt)
    Button filt;
    @BindView(R.id.appointed_task)
    Button appointedTask;

    private TaskRecyclerAdapter mAdapter;
    /**
     * 0 when the activity was started without a groupId extra.
     */
    private long gid;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module hands this activity to the presenter as its View.
        DaggerTaskListComponent.builder()
                .appComponent(appComponent)
                .taskListModule(new TaskListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_list, null, false);
    }

    @Override
    protected void initData() {
        // The adapter came while the presenter was built, before the views were bound.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Helper, list and adapter are wired in a ring: the helper is built from the adapter,
        // attached to the list, then given to the adapter.
        ItemTouchHelperExtension itemTouchHelper = new ItemTouchHelperExtension(new ItemTouchHelperCallback<>(mAdapter));
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Throws NullPointerException if setAdapter never ran.
        mAdapter.setItemTouchHelperExtension(itemTouchHelper);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        String groupId = getIntent().getStringExtra("groupId");
        // The extra must hold digits: "7" gives gid 7, no extra gives 0, and anything else throws
        // NumberFormatException.
        gid = groupId == null ? 0 : Long.parseLong(groupId);
        onRefresh();
    }

    @Override
    public void setAdapter(TaskRecyclerAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void onRefresh() {
        // Statuses 0 and 1 select not-started and in-progress tasks; done and cancelled tasks (2
        // and 3) are not asked for.
        mPresenter.getTaskList(gid, Arrays.asList(0, 1), true);
    }

    @Override
    public void goTaskDetail(Task task) {
        // Opens the detail screen in mode 0 for an existing task, passing the whole task in a
        // Bundle as a Serializable.
        Intent intent = new Intent(this, TaskDetailActivity.class);
        intent.putExtra("isNew", false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        intent.putExtras(bundle);
        intent.putExtra("mode", 0);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Also fires for the load that initData starts, so the spinner shows without a pull.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {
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
}
