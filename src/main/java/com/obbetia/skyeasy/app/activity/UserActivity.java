/*
 * User list backed by UserPresenter. While being injected, the presenter hands its DefaultAdapter
 * to setAdapter, and initData attaches that adapter to the RecyclerView. requestUsers(true)
 * reloads from the start, on open and on pull-to-refresh. requestUsers(false) loads more when the
 * list is scrolled down to its end. The presenter calls startLoadMore and endLoadMore to toggle
 * isLoadingMore, which holds back further load-more requests meanwhile. showLoading and
 * hideLoading drive the refresh spinner.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerUserComponent;
import com.obbetia.skyeasy.di.module.UserModule;
import com.obbetia.skyeasy.mvp.contract.UserContract;
import com.obbetia.skyeasy.mvp.presenter.UserPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * 用户列表：下拉刷新，滑到底加载更多
 */
public class UserActivity extends WEActivity<UserPresenter> implements UserContract.View, SwipeRefreshLayout.OnRefreshListener {

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True from startLoadMore until endLoadMore, so the scroll listener does not ask for more
     * while a page is loading.
     */
    private boolean isLoadingMore;
    private DefaultAdapter mAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.main_activity_user, null, false);
    }

    @Override
    protected void initData() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter is already set at this point, because WEActivity runs injection in
        // setupActivityComponent before initData.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A load happens only when all three hold: no load is running, the scroll went
                // down (dy > 0), and the list cannot scroll further down. For example, dy = 12 at
                // the bottom loads more, while an upward scroll with dy = -12 is ignored.
                if (!isLoadingMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    mPresenter.requestUsers(false);
                }
            }
        });
        // The first load starts from the beginning, the same as a pull-to-refresh.
        mPresenter.requestUsers(true);
    }

    @Override
    public void onRefresh() {
        mPresenter.requestUsers(true);
    }

    /**
     * 在presenter构造时调用，此时视图尚未绑定，initData再设给列表
     */
    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void startLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore = false;
    }

    @Override
    public void showLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
