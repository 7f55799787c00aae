/*
 * Shows a two-page pager under a segmented tab strip and keeps the two in step: choosing a tab
 * moves the pager, and swiping the pager highlights the matching tab. Dagger injects the presenter
 * in setupActivityComponent, with this activity as the contract's View. initView inflates the
 * layout, and initData uses the bound viewPager and mTab to wire the adapter and both listeners.
 * The loading, message and launch callbacks do nothing, and killMyself just finishes.
 */
package com.obbetia.skyeasy.task.activitys;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.segmenttab.OnTabSelectListener;
import com.obbetia.skyeasy.app.widget.segmenttab.SegmentTabLayout;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.task.adapter.TaskManagePagerAdapter;
import com.obbetia.skyeasy.task.di.component.DaggerTaskManageComponent;
import com.obbetia.skyeasy.task.di.module.TaskManageModule;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;
import com.obbetia.skyeasy.task.mvp.presenter.TaskManagePresenter;

/**
 * My tasks and the groups' tasks on two tabs; the tab strip and the pager follow each other.
 */
public class TaskManageActivity extends WEActivity<TaskManagePresenter> implements TaskManageContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tl_where)
    SegmentTabLayout mTab;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passing this into TaskManageModule is how the presenter receives this activity as its
        // View.
        DaggerTaskManageComponent.builder()
                .appComponent(appComponent)
                .taskManageModule(new TaskManageModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_task_manage, null, false);
    }

    @Override
    protected void initData() {
        // The same array goes to the pager adapter and to the tab strip, so both use the same
        // title at the same index.
        String[] tabtitles = {"我的任务", "团队任务"};
        viewPager.setAdapter(new TaskManagePagerAdapter(getSupportFragmentManager(), this, tabtitles));
        mTab.setTabData(tabtitles);
        mTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Swipes reach the tab strip only through this listener; without it, the highlighted tab
        // would stay behind after a swipe.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTab.setCurrentTab(position);
            }
        });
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
