/*
 * Loads tasks for an activity-scoped list screen into a recycler adapter the presenter owns. The
 * constructor links row taps to the view's task detail navigation and gives the view the adapter.
 * getTaskList signs the request with stored credentials, encrypts the optional group and status
 * filters, fetches on an IO thread and merges the reply on the main thread. Pull-to-refresh
 * replaces mTasks and load-more appends to it, and the view has to be a BaseActivity for lifecycle
 * binding.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.adapter.TaskRecyclerAdapter;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class TaskListPresenter extends BasePresenter<TaskListContract.Model, TaskListContract.View> {
    /**
     * Collects every task shown. Only a successful refresh clears it, and the whole list goes to
     * the adapter after each batch.
     */
    private List<Task> mTasks = new ArrayList<>();
    private int lastUserId = 0;
    private TaskRecyclerAdapter mAdapter = new TaskRecyclerAdapter();

    @Inject
    public TaskListPresenter(TaskListContract.Model model, TaskListContract.View rootView) {
        super(model, rootView);
        mAdapter.setOnItemClickListener(new TaskRecyclerAdapter.OnRecyclerViewItemClickListener<Task>() {
            @Override
            public void onItemClick(View view, Task data, int position) {
                mRootView.goTaskDetail(data);
            }

            @Override
            public void onDeleteClick(Task data, int position) {

            }

            @Override
            public void onEditClick(Task data, int adapterPosition) {

            }
        });
        // Called during construction, so the view gets the adapter before any task has loaded.
        mRootView.setAdapter(mAdapter);
    }

    /**
     * status must not be null, since its size is read. gid 0 and an empty status list each mean no
     * filter. Without uid or AK in preferences nothing is requested.
     */
    public void getTaskList(long gid, List<Integer> status, final boolean pullToRefresh) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            String ciphertext = null;
            // With gid 0 and an empty status list, cipMap stays empty and ciphertext stays null.
            // With gid 5 and status [1, 2], the body carries both fields and is encrypted.
            if (gid != 0) {
                cipMap.put("gid", gid);
            }
            if (status.size() != 0) {
                cipMap.put("status", status);
            }
            JSONObject cipherJson = new JSONObject(cipMap);
            if (cipMap.size() > 0) {
                try {
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mModel.getTaskList("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        // Placed after retryWhen, this opens the indicator once per call rather
                        // than per retry. The later subscribeOn(mainThread) runs it on the main
                        // thread.
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.showLoading();
                            else
                                mRootView.startLoadMore();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if (pullToRefresh)
                                mRootView.hideLoading();
                            else
                                mRootView.endLoadMore();
                        }
                    })
                    .compose(((BaseActivity)mRootView).<TaskListResponse>bindToLifecycle())
                    .subscribe(new Subscriber<TaskListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                        }

                        @Override
                        public void onNext(TaskListResponse response) {
                            // Replies without code "0" or with null data change nothing. For
                            // example, 20 tasks plus a load-more of 10 gives 30, and a refresh
                            // returning 10 gives 10.
                            if (response.getCode().equals("0") && response.getData() != null) {
                                if (pullToRefresh) mTasks.clear();
                                for (Task task : response.getData()) {
                                    mTasks.add(task);
                                }
                                mAdapter.updateData(mTasks);
                            }
                        }
                    });
        }
    }
}
