/*
 * Shows the conferences the user is invited to as a RecyclerView inside a pull-to-refresh layout,
 * with data supplied by an injected presenter. On setup, initData inflates a placeholder image
 * stub. It then either shows a network-error image or asks the presenter for the list with
 * requestConference(true). The presenter calls setAdapter, which configures the list and attaches
 * the refresh listener. From then on, pulling down reloads with true, pulling up loads more with
 * false, and being offline shows the error image. Selecting a conference through goConferenceInfo
 * opens ConferenceInfoActivity in "invited" mode.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.ConferenceInfoActivity;
import com.obbetia.skyeasy.app.widget.shswiperefreshlayout.core.SHSwipeRefreshLayout;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerInvitedConferenceComponent;
import com.obbetia.skyeasy.di.module.InvitedConferenceModule;
import com.obbetia.skyeasy.mvp.contract.InvitedConferenceContract;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.mvp.presenter.InvitedConferencePresenter;
import com.obbetia.skyeasy.utils.NetUtils;

public class InvitedConferenceFragment extends WEFragment<InvitedConferencePresenter> implements InvitedConferenceContract.View, SwipeRefreshLayout.OnRefreshListener {


    /**
     * FragmentFactory.getFragmentByTag compares against this value to decide when to build this
     * fragment.
     */
    public static String FRAGMENT_TAG = InvitedConferenceFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHswipeRefreshLayout)
    SHSwipeRefreshLayout mSHSwipeRefreshLayout;

    /**
     * Set true by startLoadMore and false by endLoadMore. It is volatile so a write on one thread
     * is seen by reads on another.
     */
    private volatile boolean isLoadingMore;

    /**
     * Both are set once in initViewStub. showViewstub uses image without a null check, so
     * initViewStub must have run first.
     */
    private ViewStub stub;
    private ImageView image;

    public static InvitedConferenceFragment newInstance() {
        return new InvitedConferenceFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the view for InvitedConferenceModule,
        // which fills mPresenter before initData uses it.
        DaggerInvitedConferenceComponent
                .builder()
                .appComponent(appComponent)
                .invitedConferenceModule(new InvitedConferenceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invited_conference, null);
    }

    @Override
    protected void initData() {
        initViewStub();
        // When offline, no request is made, and the list stays empty behind the error image.
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
        } else {
            mPresenter.requestConference(true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the pull-down refresh animation. The presenter is expected to call this when a
        // request finishes.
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

    /**
     * The offline path stops both the refresh and load-more animations and clears the presenter's
     * list, so stale items are not shown under the error image. The online path hides the error
     * image before requesting the list.
     */
    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
            hideLoading();
            endLoadMore();
            mPresenter.clearList();
        } else {
            hideViewstub();
            mPresenter.requestConference(true);
        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The layout manager and the SHSwipeRefreshLayout listener are attached only here. Until
        // the presenter supplies an adapter, pull gestures trigger no request.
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
        mSHSwipeRefreshLayout.finishLoadmore();
    }

    @Override
    public void goConferenceInfo(Conference conference) {

        Intent intent = new Intent(getActivity(), ConferenceInfoActivity.class);
        // The receiving activity reads the meeting id and the "invited" mode from these extras.
        // The result for request code 1 is only passed to super.onActivityResult.
        intent.putExtra("meetingId", conference.getId());
        intent.putExtra("mode", "invited");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, linearLayoutManager);
    }

    private void configRecycleView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager) {
        mRecyclerView.setLayoutManager(mLayoutManager);
        // This tells RecyclerView that item changes do not alter its own size, so it can skip a
        // relayout when the content changes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void initSwipeRefreshLayout() {
        mSHSwipeRefreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    showViewstub(R.mipmap.net_error);
                    hideLoading();
                    endLoadMore();
                    mPresenter.clearList();
                } else {
                    hideViewstub();
                    mPresenter.requestConference(true);
                }
            }

            @Override
            public void onLoading() {
                // When offline, load-more only stops its spinner and leaves the current list in
                // place, unlike refresh, which clears it.
                if (!NetUtils.isNetworkConnected(getActivity())) {
                    endLoadMore();
                } else {
                    mPresenter.requestConference(false);
                }
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // Pull-state changes are received but produce no visible effect for any state.
                switch (pullState) {
                    default:
                        return;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float v, int pullState) {
                switch (pullState) {
                    default:
                        return;
                }
            }
        });
    }

    public void initViewStub() {
        stub = (ViewStub) mRootView.findViewById(R.id.viewstub_image);
        // A ViewStub can be inflated only once. Afterwards the stub is removed from the hierarchy,
        // and the inflated ImageView is then looked up by its own id.
        stub.inflate();
        image = (ImageView) mRootView.findViewById(R.id.viewstub_demo_imageview);
    }

    @Override
    public void showViewstub(int drawableId) {
        image.setImageResource(drawableId);
        // After inflation, calling setVisibility on the ViewStub is forwarded to the view it
        // inflated, so this toggles the image container.
        if (stub != null) {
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
