/*
 * Lists overdue tasks in a vertical RecyclerView whose adapter is built by TimeoutPresenter and
 * handed back through setAdapter. initData sets the layout manager first and then asks the
 * presenter for the task list. The list stays empty until the presenter calls setAdapter. Dagger
 * supplies the presenter with this activity as its View, and the loading and message callbacks do
 * nothing.
 */
package com.obbetia.skyeasy.task.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerTimeoutCompoment;
import com.obbetia.skyeasy.di.module.TimeoutModule;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;
import com.obbetia.skyeasy.task.mvp.presenter.TimeoutPresenter;

import java.util.Arrays;

/**
 * Overdue open tasks of the company, one row per executor with the count.
 */
public class TimeoutActivity extends WEActivity<TimeoutPresenter> implements TimeoutContract.View {

    @BindView(R.id.timeout_recycler)
    RecyclerView timeoutRecycler;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerTimeoutCompoment.builder()
                .appComponent(appComponent)
                .timeoutModule(new TimeoutModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_timeout, null, false);
    }

    @Override
    protected void initData() {
        // The layout manager goes in before the request so the rows can be laid out whenever the
        // adapter arrives; a RecyclerView without a layout manager lays out nothing.
        timeoutRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The same tasks the home page checks: everyone's, not started or in progress.
        mPresenter.getTaskList(-1L, Arrays.asList(1, 0));
    }

    @Override
    public void setAdapter(TimeoutPresenter.TimeoutAdapter adapter) {
        // Each call replaces the previous adapter outright.
        timeoutRecycler.setAdapter(adapter);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
        finish();
    }
}
