/*
 * Shows the user's task list in a vertical RecyclerView inside a pull-to-refresh layout, and acts
 * as the view side of MyTaskContract for an injected MyTaskPresenter. setupFragmentComponent fills
 * the presenter, then initData asks it for the task list. Once setAdapter receives the adapter,
 * the fragment wires the layout manager, the drag/swipe touch helper and the refresh listener.
 * showLoading and hideLoading drive the refresh spinner, and goTaskDetail opens a task. The two
 * click handlers start a new task or toggle hiding finished tasks.
 */
package com.obbetia.skyeasy.task.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEFragment;
import com.obbetia.skyeasy.app.adapter.ItemTouchHelperCallback;
import com.obbetia.skyeasy.app.widget.itemtouchhelper.ItemTouchHelperExtension;
import com.obbetia.skyeasy.di.component.AppComponent;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.task.activitys.TaskDetailActivity;
import com.obbetia.skyeasy.task.adapter.TaskRecyclerAdapter;
import com.obbetia.skyeasy.task.di.component.DaggerMyTaskComponent;
import com.obbetia.skyeasy.task.di.module.MyTaskModule;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;
import com.obbetia.skyeasy.task.mvp.presenter.MyTaskPresenter;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的任务
 */
public class MyTaskFragment extends WEFragment<MyTaskPresenter> implements MyTaskContract.View, SwipeRefreshLayout.OnRefreshListener {

    public static String FRAGMENT_TAG = MyTaskFragment.class.getSimpleName();
    @BindView(R.id.id_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private boolean isLoadingMore;
    /**
     * Starts false and is flipped after each hideFinish click, so the presenter receives false,
     * true, false and so on.
     */
    private boolean isHide;

    //详细设置参考ItemTouchHelper.Callback
    public ItemTouchHelperExtension.Callback mCallback;
    /**
     * The RecyclerView and the adapter are given this same helper object in initRecycleView.
     */
    public ItemTouchHelperExtension mItemTouchHelper;


    public static MyTaskFragment newInstance() {
        return new MyTaskFragment();
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // This must run before mPresenter is used: MyTaskModule receives this fragment as the
        // view, and inject fills mPresenter.
        DaggerMyTaskComponent
                .builder()
                .appComponent(appComponent)
                .myTaskModule(new MyTaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected View initView() {
        // Inflating with a null parent means the root's layout params are not resolved against any
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_task, null);
    }

    @Override
    protected void initData() {
        // initData and onRefresh send the same arguments: start value 0L and codes 1, 2, 0 in that
        // order. A pull-to-refresh therefore reloads exactly the initial query.
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(0);
        mPresenter.getTaskList(0L, list, true);
    }

    @Override
    public void setAdapter(TaskRecyclerAdapter taskRecyclerAdapter) {
        // The adapter is attached first, then initRecycleView configures everything else. Each
        // call creates and attaches a new touch helper.
        mRecyclerView.setAdapter(taskRecyclerAdapter);
        initRecycleView(taskRecyclerAdapter);
    }

    private void initRecycleView(TaskRecyclerAdapter taskRecyclerAdapter) {

        // The listener is registered only here, so pull-to-refresh does nothing until an adapter
        // has been set.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //线性显示
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        configRecycleView(mRecyclerView, linearLayoutManager);

        //实现拖曳效果
        mCallback = new ItemTouchHelperCallback<>(taskRecyclerAdapter);
        mItemTouchHelper = new ItemTouchHelperExtension(mCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        taskRecyclerAdapter.setItemTouchHelperExtension(mItemTouchHelper);
    }

    private void configRecycleView(RecyclerView mRecyclerView, RecyclerView.LayoutManager mLayoutManager) {
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void showLoading() {
        // The spinner change is posted to the main thread, so showLoading may be called from any
        // thread. hideLoading touches the view directly and therefore must be called on the main
        // thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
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
    public void startLoadMore() {
    }

    @Override
    public void endLoadMore() {
    }


    @Override
    public void goTaskDetail(Task task) {
        // Opens an existing task: isNew is false, the task travels as a Serializable under "task",
        // and mode is 0.
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        intent.putExtra("isNew", false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        intent.putExtras(bundle);
        intent.putExtra("mode", 0);
        startActivity(intent);
    }


    @OnClick(R.id.appointed_task)
    public void appointedTask() {
        // Starts the detail screen for a new task, unlike goTaskDetail.
        Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
        intent.putExtra("isNew", true);
        startActivity(intent);
    }

    @OnClick(R.id.hide_finish)
    public void hideFinish() {
        // The current value is passed before the flag is flipped, so the first click sends false.
        mPresenter.hideFinish(isHide);
        isHide = !isHide;
    }

    @Override
    public void onRefresh() {
        ArrayList<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(0);
        mPresenter.getTaskList(0L, list, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            default:
                break;
        }
    }

}
