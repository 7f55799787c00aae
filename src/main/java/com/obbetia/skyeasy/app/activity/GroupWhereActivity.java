/*
 * Shows a scrolling list of entries for one group, with pull-to-refresh and pull-up paging, and an
 * error image when the device is offline. initData reads the group id, sets up the error image and
 * asks the presenter for the first page. When the presenter hands back an adapter, setAdapter
 * installs it and only then configures the list and attaches the pull listener. Refresh passes
 * true and paging passes false to the presenter. The presenter drives the refresh and load-more
 * indicators back through hideLoading and endLoadMore.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEActivity;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerGroupWhereComponent;
import com.obbetia.skyeasy.di.module.GroupWhereModule;
import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.presenter.GroupWherePresenter;
import com.obbetia.skyeasy.utils.NetUtils;

/**
 * The view side of the group contract; the presenter in mPresenter is injected by
 * setupActivityComponent.
 */
public class GroupWhereActivity extends WEActivity<GroupWherePresenter>
        implements GroupWhereContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHswipeRefreshLayout)
    SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    /**
     * Set true by startLoadMore and false by endLoadMore.
     */
    private boolean isLoadingMore;
    /**
     * Taken from the "groupId" intent extra in initData and sent with every request; it may be
     * null if the extra is absent.
     */
    private String groupId;
    /**
     * Only assigned by initViewStub, so showViewstub and hideViewstub leave visibility unchanged
     * until that has run.
     */
    private ViewStub stub;
    /**
     * Only assigned by initViewStub, and showViewstub uses it without a null check, so
     * initViewStub must come first.
     */
    private ImageView image;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module receives this activity as the contract view, and inject fills mPresenter.
        DaggerGroupWhereComponent.builder().appComponent(appComponent)
                .groupWhereModule(new GroupWhereModule(this))
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_group_where, null, false);
    }

    private void setupViews() {
    }

    @Override
    protected void initData() {

        // Must run before any showViewstub call below, because that method dereferences image.
        initViewStub();
        groupId = getIntent().getStringExtra("groupId");
        // When offline, no request is made and only the error image is shown.
        boolean b = NetUtils.isNetworkConnected(this);
        if (!b) {
            showViewstub(R.mipmap.net_error);
        } else {
            // An id of "0" sends the literal "0"; any other value, including null, is sent
            // unchanged, e.g. "12" requests group "12".
            if (groupId != null && groupId.equals("0")) {
                mPresenter.requestWhereByCroup(true, "0");
            } else {
                mPresenter.requestWhereByCroup(true, groupId);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh animation; the offline refresh paths also call it directly.
        mSHSwipeRefreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
        initRecycleView();
        initSwipeRefreshLayout();
    }

    @Override
    public void startLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void endLoadMore() {
        isLoadingMore = false;
        // Also stops the load-more footer, which the offline paging path relies on.
        mSHSwipeRefreshLayout.finishLoadmore();
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }

    private void configRecycleView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager) {
        mRecyclerView.setLayoutManager(mLayoutManager);
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Same steps as the listener's onRefresh below: offline it shows the error image, stops both
     * indicators and clears the presenter's list; online it hides the image and reloads from the
     * first page.
     */
    @Override
    public void onRefresh() {
        boolean b = NetUtils.isNetworkConnected(this);
        if (!b) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            endLoadMore();
            mPresenter.clearList();
        } else {
            hideViewstub();
            if (groupId != null && groupId.equals("0")) {
                mPresenter.requestWhereByCroup(true, "0");
            } else {
                mPresenter.requestWhereByCroup(true, groupId);
            }

        }
    }

    private void initSwipeRefreshLayout() {
        // Pull-down reloads with true, and pull-up pages with false.
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // Pull progress is ignored; every state falls to the default case.
                switch (pullState) {
                    default:
                        break;
                }
            }

            @Override
            public void onRefresh() {
                boolean b = NetUtils.isNetworkConnected(GroupWhereActivity.this);
                if (!b) {
                    showViewstub(R.mipmap.net_error);
                    hideLoading();
                    endLoadMore();
                    mPresenter.clearList();
                } else {
                    hideViewstub();
                    if (groupId != null && groupId.equals("0")) {
                        mPresenter.requestWhereByCroup(true, "0");
                    } else {
                        mPresenter.requestWhereByCroup(true, groupId);
                    }
                }
            }

            @Override
            public void onLoading() {
                boolean b = NetUtils.isNetworkConnected(GroupWhereActivity.this);
                if (!b) {
                    endLoadMore();
                } else {
                    // Passes groupId unchanged, whereas the refresh paths handle "0" separately.
                    mPresenter.requestWhereByCroup(false, groupId);
                }
            }

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                switch (pullState) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Intended to run once, because ViewStub.inflate replaces the stub in the layout, so a second
     * call on the same stub fails.
     */
    public void initViewStub() {
        stub = (ViewStub) findViewById(R.id.viewstub_image); /** 绑定viewstub标签 */
        stub.inflate();/** 初始化 viewstub内容 */
        image = (ImageView) findViewById(R.id.viewstub_demo_imageview);/** 初始化img内容 */
    }

    @Override
    public void showViewstub(int i) {/** 显示viewstub */

        image.setImageResource(i); /** 设置img图片 */
        if (stub != null) {
            // After inflation this visibility change is applied to the inflated image layout
            // rather than to the stub.
            stub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewstub() {/** 隐藏viewstub */

        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }

}
