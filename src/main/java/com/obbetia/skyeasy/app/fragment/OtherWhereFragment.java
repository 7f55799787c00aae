/*
 * Lists the company's groups behind a standard SwipeRefreshLayout that this fragment listens to
 * itself. The first load and every pull both go through onRefresh. Offline it shows the net_error
 * picture, stops the spinner and clears the presenter's list; online it hides the picture and
 * calls requestGroups(true). A tap reaches goList, whose target screen depends on the mode given
 * to newInstance.
 */
package com.obbetia.skyeasy.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.activity.GroupWhereActivity;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.di.component.DaggerOtherWhereComponent;
import com.obbetia.skyeasy.di.module.OtherWhereModule;
import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.presenter.OtherWherePresenter;
import com.obbetia.skyeasy.task.activitys.ReportListActivity;
import com.obbetia.skyeasy.task.activitys.TaskListActivity;
import com.obbetia.skyeasy.utils.NetUtils;
import com.obbetia.skyeasy.utils.ToastUtil;

/**
 * The company's groups; a tap opens the group's whereabouts (mode 1), tasks (mode 2) or reports
 * (mode 3).
 */
public class OtherWhereFragment extends WEFragment<OtherWherePresenter> implements OtherWhereContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    public static final String FRAGMENT_TAG = OtherWhereFragment.class.getSimpleName();
    /**
     * Selects the screen goList opens: 2 for tasks, 3 for reports, anything else for whereabouts.
     */
    private int mode;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ViewStub stub;
    private ImageView image;

    public static OtherWhereFragment newInstance(int mode) {
        OtherWhereFragment otherWhereFragment = new OtherWhereFragment();
        // The mode is stored both on the field and in the arguments; only the arguments survive
        // when the system recreates the fragment through its no-argument constructor.
        otherWhereFragment.mode = mode;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        otherWhereFragment.setArguments(args);
        return otherWhereFragment;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        DaggerOtherWhereComponent.builder().appComponent(appComponent)
                .otherWhereModule(new OtherWhereModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // The field is the default, so a missing "mode" key keeps whatever the field already
        // holds.
        if (getArguments() != null) mode = getArguments().getInt("mode", mode);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_team, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
        // The fragment is its own listener, so a pull calls onRefresh directly.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        stub = (ViewStub) view.findViewById(R.id.viewstub_image);
        image = (ImageView) stub.inflate();
        stub.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        // The first load takes the same path as a pull, including the offline check.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        if (!NetUtils.isNetworkConnected(getActivity())) {
            showViewstub(R.mipmap.net_error);
            // The spinner is stopped here because no request will run to stop it.
            hideLoading();
            // Clearing the list keeps old rows from showing under the error picture.
            mPresenter.clearList();
        } else {
            hideViewstub();
            mPresenter.requestGroups(true);
        }
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void goList(long id) {
        // For example mode 3 opens ReportListActivity, while mode 1 or an unset 0 both open
        // GroupWhereActivity.
        Intent intent = new Intent(getActivity(), mode == 2 ? TaskListActivity.class
                : mode == 3 ? ReportListActivity.class : GroupWhereActivity.class);
        // The group id is sent as a String, so receivers must read it as a string extra.
        intent.putExtra("groupId", String.valueOf(id));
        startActivity(intent);
    }

    @Override
    public void showViewstub(int type) {
        image.setImageResource(type);
        stub.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViewstub() {
        stub.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Drives the standard spinner directly; hideLoading turns it off.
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

    }
}
