/*
 * Shows a pull-to-refresh list of task completion rates under today's date, using the same layout
 * as CompletionAmountFragment. Dagger injects the presenter with this fragment as its view.
 * initData and onRefresh request the list for a window ending now, with 1 as the third argument.
 * The adapter arrives through setAdapter, which also wires the refresh listener. The presenter
 * side drives the spinner and detail navigation through the remaining view callbacks.
 */
package com.obbetia.skyeasy.task.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.di.component.DaggerCompletionRateComponent;
import com.obbetia.skyeasy.task.di.module.CompletionRateModule;
import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;
import com.obbetia.skyeasy.task.mvp.presenter.CompletionRatePresenter;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CompletionRateFragment extends WEFragment<CompletionRatePresenter> implements CompletionRateContract.View,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.date)
    TextView date;
    /**
     * Public, static, non-final simple class name.
     */
    public static String FRAGMENT_TAG = CompletionRateFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean isLoadingMore;
    public static CompletionRateFragment newInstance(){
        return new CompletionRateFragment();
    }
    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // mPresenter is null until inject runs; initData and onRefresh dereference it directly.
        DaggerCompletionRateComponent.builder()
                .appComponent(appComponent)
                .completionRateModule(new CompletionRateModule(this))
                .build()
                .inject(this);

    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Date header is set once here, not on refresh.
        date.setText(DateUtil.getDate(new Date()));
    }

    @Override
    protected View initView() {
        // The layout is shared with CompletionAmountFragment; this class binds only the date, list
        // and refresh views from it.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_completion_rate,null);
    }
    @Override
    protected void initData() {
        // Window is DateUtil.addDay(now, -7) to now via DateUtil.getDate; third argument 1 versus
        // 2 in the amount screen.
        mPresenter.getRateList(DateUtil.getDate(DateUtil.addDay(new Date(),-7)),DateUtil.getDate(new Date()),1,true);
    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The listener is registered only after an adapter exists, so earlier swipes trigger no
        // request.
        mRecyclerView.setAdapter(adapter);
        initRecycleView(adapter);
    }

    private void initRecycleView(DefaultAdapter adapter){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, layoutManager);
    }
    private void configRecycleView(RecyclerView recyclerView,
                                   RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip relayout of itself when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
    @Override
    public void showLoading() {
        // The RxJava observeOn posts the spinner change to the main thread, so any thread may call
        // this; hideLoading must already be on the main thread.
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
    public void goTaskDetail(Task task) {
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        // "isNew" false plus the Serializable "task" and "mode" 0 are the extras
        // TaskDetailActivity receives from this screen.
        intent.putExtra("isNew",false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        intent.putExtras(bundle);
        intent.putExtra("mode",0);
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

        switch (resultCode){
            default:
                return;
        }
    }

    @Override
    public void onRefresh() {
        // Same request as initData, with both dates recomputed from the current time.
        mPresenter.getRateList(DateUtil.getDate(DateUtil.addDay(new Date(),-7)),DateUtil.getDate(new Date()),1,true);
    }
}
