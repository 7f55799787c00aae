/*
 * Shows the signed-in user's tasks in a fragment through a RecyclerView adapter that the presenter
 * creates and passes to the view when it is built. getTaskList reads credentials from preferences,
 * signs and encrypts a request, and on a good response either replaces or extends two lists.
 * mCompleteTasks holds every task fetched, while mTasks holds what the adapter shows. hideFinish
 * either removes status-2 tasks from mTasks or rebuilds it from mCompleteTasks, so it only has
 * data to work on after getTaskList has loaded some. Tapping an item opens that task's detail
 * through the view.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import android.view.View;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.adapter.TaskRecyclerAdapter;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;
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

@FragmentScope
public class MyTaskPresenter extends BasePresenter<MyTaskContract.Model, MyTaskContract.View> {

    /**
     * Tasks the adapter shows; getTaskList fills it, hideFinish may narrow it, and it is passed to
     * updateData after every change.
     */
    private List<Task> mTasks = new ArrayList<>();
    /**
     * Every task fetched since the last refresh, never filtered, so hideFinish can rebuild mTasks
     * from it; it holds the same Task objects as mTasks.
     */
    private List<Task> mCompleteTasks = new ArrayList<>();
    private int lastUserId = 0;
    /**
     * Created along with the presenter and given to the view in the constructor; it stays empty
     * until the first successful load calls updateData.
     */
    private TaskRecyclerAdapter mAdapter = new TaskRecyclerAdapter();

    @Inject
    public MyTaskPresenter(MyTaskContract.Model model, MyTaskContract.View rootView) {
        super(model, rootView);

        // Only item taps do anything here: they open the detail screen for the tapped task, while
        // the delete and edit handlers have empty bodies.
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
        mRootView.setAdapter(mAdapter);
    }

    /**
     * Loads the user's tasks, optionally filtered by group id and statuses; pullToRefresh chooses
     * between replacing the lists behind a loading indicator and appending to them behind a
     * load-more indicator.
     */
    public void getTaskList(long gid, List<Integer> status, boolean pullToRefresh) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        // Both credentials must be in preferences; if either is missing the method returns without
        // a request and shows no indicator.
        if(uid != null && AK != null) {
            // The same timestamp goes into the signed map and into the request so the signature
            // covers the time actually sent, e.g. 1500 becomes the string "1500" in the map and
            // the long 1500 in the call.
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<String, Object>();
            String ciphertext = null;
            // Filters are only sent when set: gid 0 and an empty status list mean no filter, and
            // with both absent cipMap stays empty, no encryption runs and ciphertext is passed as
            // null.
            if(gid != 0) {
                cipMap.put("gid", gid);
            }
            if(status.size() != 0) {
                cipMap.put("status", status);
            }
            JSONObject cipherJson = new JSONObject(cipMap);
            if(cipMap.size() > 0) {
                try {
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            // The first subscribeOn runs the request on the io scheduler; the later
            // subscribeOn(mainThread) makes the doOnSubscribe action run on the main thread, and
            // observeOn delivers results there. RetryWithDelay resubscribes after errors, so
            // onError is only reached once retries are spent. The view must be a BaseFragment or
            // the cast in compose fails.
            mModel.getTaskList("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // The indicator matches the mode, and doAfterTerminate closes the same
                            // one after completion or error.
                            if(pullToRefresh) {
                                mRootView.showLoading();
                            }else {
                                mRootView.startLoadMore();
                            }
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if(pullToRefresh) {
                                mRootView.hideLoading();
                            } else {
                                mRootView.endLoadMore();
                            }
                        }
                    }).compose(((BaseFragment)mRootView).bindToLifecycle()).
                    subscribe(new Subscriber<TaskListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                        }
                        @Override
                        public void onNext(TaskListResponse response) {
                            // Only a "0" code with data changes state; other responses are dropped
                            // and both lists stay as they were.
                            if(response.getCode().equals("0") && response.getData() != null) {
                                // Refresh clears both lists first; load-more keeps them, so 10
                                // tasks followed by a 5-task page give 15 in each list.
                                if(pullToRefresh) {
                                    mTasks.clear();
                                    mCompleteTasks.clear();
                                }
                                for(Task task : response.getData()) {
                                    mTasks.add(task);
                                    mCompleteTasks.add(task);
                                }
                                mAdapter.updateData(mTasks);
                            }
                        }
                    });

        }
    }

    /**
     * With isHide false, removes tasks of status 2 from mTasks; with isHide true, refills mTasks
     * from mCompleteTasks. The adapter is refreshed in both cases.
     */
    public void hideFinish(boolean isHide) {
        if(!isHide) {
            // keep only tasks whose status is not 2
            List<Task> newTasks = new ArrayList<>();
            // Statuses 1, 2, 3 leave the tasks with status 1 and 3.
            for(Task task : mTasks) {
                if(task.getStatus() != 2) {
                    newTasks.add(task);
                }
            }
            // If no task has status 2, mTasks is left as it was.
            if(newTasks.size() != mTasks.size()) {
                mTasks.clear();
                for(Task task : newTasks) {
                    mTasks.add(task);
                }
            }
        } else {
            // Refilling from mCompleteTasks brings back the removed tasks in the order they were
            // fetched.
            mTasks.clear();
            for(Task task : mCompleteTasks) {
                mTasks.add(task);
            }
        }
        mAdapter.updateData(mTasks);
    }
}
