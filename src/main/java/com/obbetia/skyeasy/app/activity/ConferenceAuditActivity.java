/*
 * Shows a list supplied by the presenter, with pull-down refresh and pull-up load-more. When there
 * is no network, an error image inflated from a ViewStub is shown instead. The presenter hands
 * over the adapter through setAdapter, which also sets up the layout manager and refresh listener.
 * Tapping an item opens ConferenceInfoActivity in "audit" mode, and a returned change flag of 1
 * triggers a full reload.
 */
package com.obbetia.skyeasy.app.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.obbetia.skyeasy.di.component.DaggerConferenceAuditComponent;
import com.obbetia.skyeasy.di.module.ConferenceAuditModule;
import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.presenter.ConferenceAuditPresenter;
import com.obbetia.skyeasy.utils.NetUtils;

public class ConferenceAuditActivity extends WEActivity<ConferenceAuditPresenter> implements ConferenceAuditContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHswipeRefreshLayout)
     SHSwipeRefreshLayout mSHSwipeRefreshLayout;
    private ViewStub stub;
    private ImageView image;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerConferenceAuditComponent
                .builder()
                .appComponent(appComponent)
                .conferenceAuditModule(new ConferenceAuditModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_conference_audit, null, false);
    }

    private void setupViews() {

    }

    @Override
    protected void initData() {
        // Must run before showViewstub, which sets the image through the view found here.
        initViewStub();
        if (!NetUtils.isNetworkConnected(this)) {
            // With no network at start-up, only the error image is shown and no request is made.
            showViewstub(R.mipmap.net_error);
        }else {
            // true is passed for the first load and pull-down refresh, false for load-more.
            mPresenter.requestneedAuditList(true);
        }
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Called when a load completes; it ends the pull-down refresh animation.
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
        // The layout manager and refresh listener are configured only once the presenter supplies
        // an adapter, and again on each later call.
        mRecyclerView.setAdapter(adapter);
        initRecycleView();
        initSwipeRefreshLayout();

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void endLoadMore() {
        mSHSwipeRefreshLayout.finishLoadmore();
    }

    @Override
    public void goConferenceInfo(Conference conference) {
        Intent intent=new Intent(this,ConferenceInfoActivity.class);
        intent.putExtra("meetingId",conference.getId());
        intent.putExtra("mode","audit");
        // Request code 1; onActivityResult looks only at the result code.
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode){
            case RESULT_OK:
                String mode=data.getStringExtra("mode");
                int changed=data.getIntExtra("changed",0);
                // Reloads only when the detail screen reports mode "audit" and changed 1. Any
                // other result leaves the list as it is.
                if(mode!=null&&mode.equals("audit")){
                    if(changed==1){
                        mPresenter.requestneedAuditList(true);
                    }
                }

                break;
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager
        );
    }

    private void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
    }


    private void initSwipeRefreshLayout() {
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without network, a refresh shows the error image, stops both indicators and
                // clears the presenter's list, so stale rows are not shown.
                if (!NetUtils.isNetworkConnected(ConferenceAuditActivity.this)) {
                    showViewstub(R.mipmap.net_error);
                    hideLoading();
                    endLoadMore();
                    mPresenter.clearList();
                } else {
                    hideViewstub();
                    mPresenter.requestneedAuditList(true);

                }
            }

            @Override
            public void onLoading() {
                // Without network, load-more is stopped with no request.
                if (!NetUtils.isNetworkConnected(ConferenceAuditActivity.this)) {
                    endLoadMore();
                } else {
                    mPresenter.requestneedAuditList(false);
                }
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
                switch (state) {
                    case SHSwipeRefreshLayout.PULL_DOWN_STATE:

                        break;
                    case SHSwipeRefreshLayout.RELESE_REFRESH_STATE:

                        break;
                    case SHSwipeRefreshLayout.REFRESHING_STATE:

                        break;
                }

            }

            @Override
            public void onLoadmorePullStateChange(float percent, int state) {
                switch (state) {
                    case SHSwipeRefreshLayout.PULL_UP_STATE:

                        break;
                    case SHSwipeRefreshLayout.RELESE_LOADING_STATE:

                        break;
                }
            }

        });
    }

    public void initViewStub() {
        stub = (ViewStub) findViewById(R.id.viewstub_image);
        // A ViewStub can be inflated only once, so this must not run twice for the same screen.
        stub.inflate(); //加载进来
        image = (ImageView) findViewById(R.id.viewstub_demo_imageview);
    }

    /*
   * 显示viewstub
   * */
    @Override
    public void showViewstub(int drawableId) {
        image.setImageResource(drawableId);
        if (stub != null) {
            // After inflation, setting visibility on the stub is passed on to the inflated view.
            stub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideViewstub() {
        if (stub != null) {
            stub.setVisibility(View.GONE);
        }
    }
}
