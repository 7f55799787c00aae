/*
 * Lists reports with pull-to-refresh and swipe gestures on rows, plus two buttons. One button
 * opens ReportDetailActivity flagged as new; the other toggles a hide flag in the presenter.
 * Dagger injects the presenter with this fragment as its view. initData and onRefresh both call
 * getReportList(null, -1, true). The adapter arrives through setAdapter, where the RecyclerView,
 * refresh listener and ItemTouchHelperExtension are wired. Button clicks come through the
 * generated MyReportFragment_ViewBinding.
 */
package com.obbetia.skyeasy.task.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.adapter.ItemTouchHelperCallback;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.task.activitys.ReportDetailActivity;
import com.obbetia.skyeasy.task.adapter.ReportRecyclerAdapter;
import com.obbetia.skyeasy.task.di.component.DaggerMyReportComponent;
import com.obbetia.skyeasy.task.di.module.MyReportModule;
import com.obbetia.skyeasy.task.mvp.contract.MyReportContract;
import com.obbetia.skyeasy.task.mvp.presenter.MyReportPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyReportFragment extends WEFragment<MyReportPresenter> implements MyReportContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Public handles replaced by each setAdapter call; the adapter keeps its own reference to the
     * helper.
     */
    public ItemTouchHelperExtension.Callback mCallback;
    public ItemTouchHelperExtension mItemTouchHelper;
    public static String FRAGMENT_TAG = MyReportFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.appointed_task)
    Button appointedTask;
    @BindView(R.id.hide_finish)
    Button hideFinish;
    private boolean isLoadingMore;
    /**
     * Starts false, so the first tap of the hide button passes false.
     */
    private boolean isHide;

    public static MyReportFragment newInstance() {
        return new MyReportFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    private void setupViews() {
        // Captions are set in code, replacing any text the fragment_my_task layout gives these
        // buttons; the hide caption is not changed when toggling.
        appointedTask.setText("写日报");
        hideFinish.setText("隐藏已审批");
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Wraps this fragment as the contract view; mPresenter stays null until inject runs, and
        // initData, onRefresh and hideFinish use it unchecked.
        DaggerMyReportComponent.builder()
                .appComponent(appComponent)
                .myReportModule(new MyReportModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_task, null);
    }

    @Override
    protected void initData() {
        // The null and -1 arguments pass unchanged to the presenter; onRefresh repeats this exact
        // call.
        mPresenter.getReportList(null,-1,true);
    }

    /**
     * Reached through the debounced click listener installed by MyReportFragment_ViewBinding.
     */
    @OnClick(R.id.appointed_task)
    public void appointedTask() {
        // Unlike goReportDetail, no "report" is sent, and "isNew" opens a blank report.
        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
        intent.putExtra("isNew", true);
        startActivity(intent);
    }

    @OnClick(R.id.hide_finish)
    public void hideFinish() {
        // The presenter gets the value before the flip: taps one, two and three send false, true,
        // false, and after each tap isHide holds what the next tap will send.
        mPresenter.hideFinish(isHide);
        isHide = !isHide;
    }

    @Override
    public void setAdapter(ReportRecyclerAdapter adapter) {
        // Setting the adapter first lets the swipe helper and its callback be built over it in
        // initRecycleView.
        mRecyclerView.setAdapter(adapter);
        initRecycleView(adapter);
    }

    private void initRecycleView(ReportRecyclerAdapter adapter) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
        // The callback is built over the adapter and the helper over the callback; only after
        // attaching to the RecyclerView is the helper handed back to the adapter.
        mCallback = new ItemTouchHelperCallback<>(adapter);
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        adapter.setItemTouchHelperExtension(mItemTouchHelper);
    }

    private void configRecycleView(RecyclerView recyclerView,
                                   RecyclerView.LayoutManager layoutManager) {
        // Only the layout manager is set: no fixed-size hint and no explicit item animator, unlike
        // the completion fragments.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void showLoading() {
        // RxJava delivers the spinner change on the main thread, so callers may be off it;
        // hideLoading needs the main thread.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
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
    public void goReportDetail(Report report) {
        Intent intent = new Intent(getActivity(), ReportDetailActivity.class);
        intent.putExtra("isNew", false);
        Bundle bundle = new Bundle();
        // The report travels as a Serializable under "report", alongside "isNew" false and "mode"
        // 0.
        bundle.putSerializable("report", report);
        intent.putExtras(bundle);
        intent.putExtra("mode", 0);
        startActivity(intent);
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

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            default:
                return;
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.getReportList(null,-1,true);
    }
}
