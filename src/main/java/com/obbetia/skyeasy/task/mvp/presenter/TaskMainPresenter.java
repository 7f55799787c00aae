/*
 * Fetches the home page counts, the user's profile and the task list with signed requests, then
 * finds overdue tasks and tells the current user how many are theirs. Each request reads uid and
 * AK from preferences and is skipped when either is missing. Each one is subscribed on the io
 * scheduler, observed on the main thread and bound to the view's lifecycle. requestUserInfo saves
 * the nickname and then chains into getTaskList, whose results pass through checkOutTime to
 * showOutTime, which matches that nickname against overdue executors.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.Task;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.response.TaskMainPageResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.DateUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The view must be a BaseActivity, because each request casts mRootView to it for lifecycle
 * binding; another view type throws ClassCastException once a request is built.
 */
@ActivityScope
public class TaskMainPresenter extends BasePresenter<TaskMainContract.Model, TaskMainContract.View> {

    /**
     * Holds the tasks from the latest successful task-list response; each such response replaces
     * the previous entries.
     */
    private List<Task> unDoneLiet = new ArrayList<Task>();

    /**
     * Maps each executor name to that executor's overdue tasks and is rebuilt on every check;
     * tasks with a null executor are grouped under the null key.
     */
    private Map<String, List<Task>> outTimeList = new HashMap<String, List<Task>>();


    @Inject
    public TaskMainPresenter(TaskMainContract.Model model, TaskMainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Updates the header with task and audit counts only when the code is the string "0" and data
     * is present. Other responses change nothing, and errors are only printed.
     */
    public void getHomePageInfo() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        //判断是否为空
        if (uid == null || AK == null) {
        } else {
            // One clock reading feeds both the signature, as a decimal string, and the request, so
            // the two cannot disagree as two separate readings could.
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();//参与签名的只有 appkey time uid ak
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String,Object> map = new HashMap<>();

            // Errors reach onError only after RetryWithDelay(3, 2) stops resubscribing.
            // bindToLifecycle unsubscribes when the activity's lifecycle ends, so callbacks stop
            // reaching a finished view.
            mModel.getHomePageInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                        }
                    })
                    .compose(((BaseActivity) mRootView).<TaskMainPageResponse>bindToLifecycle())
                    .subscribe(new Subscriber<TaskMainPageResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                        }

                        @Override
                        public void onNext(TaskMainPageResponse homePageInfoResponse) {
                            if (homePageInfoResponse.getCode().equals("0")&&homePageInfoResponse.getData()!=null) {
                                mRootView.setPageInfo(homePageInfoResponse.getData().getTaskNum(),homePageInfoResponse.getData().getAuditNum());
                            }
                        }
                    });
        }
    }

    /**
     * Loads the task list and refreshes the overdue check. status must be non-null because its
     * size is read; a gid of 0 or an empty status leaves that filter out.
     */
    public void getTaskList(long gid,List<Integer> status){

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        //判断是否为空
        if (uid == null || AK == null) {
        } else {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();//参与签名的只有 appkey time uid ak
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            //存放参数
            Map<String,Object> cipMap = new HashMap<>();
            String ciphertext = null;
            // Example: gid 0 with status [1, 2] encrypts a JSON object holding only status. gid 0
            // with an empty list leaves cipMap empty, so ciphertext stays null and is sent as
            // null.
            if(gid!=0 )
                cipMap.put("gid",gid);
            if(status.size()!=0)
                cipMap.put("status",status);

            JSONObject cipherJson=new JSONObject(cipMap);
            if(cipMap.size()>0){
                try {
                    // If encryption throws, the error is printed and ciphertext stays null, so the
                    // request is sent without the filter payload.
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            mModel.getTaskList("1234567890", time, uid, AK, SignUtil.getSign(signmap),ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((BaseActivity) mRootView).<TaskListResponse>bindToLifecycle())
                    .subscribe(new Subscriber<TaskListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.print(e);
                            // Only a failed load touches the view here: it hides loading and shows
                            // a load-failed message.
                            mRootView.hideLoading();
                            mRootView.showMessage("任务列表加载失败");
                        }

                        @Override
                        public void onNext(TaskListResponse response) {

                            // Any other code, or null data, leaves unDoneLiet and outTimeList from
                            // the previous load in place.
                            if (response.getCode().equals("0")&&response.getData()!=null) {

                                unDoneLiet.clear();
                                for(Task t : response.getData())
                                {
                                    unDoneLiet.add(t);
                                }
                                // The list holds only the tasks from this response.
                                checkOutTime(unDoneLiet);
                            }
                        }
                    });

        }
    }


    /**
     * Rebuilds outTimeList from the given tasks, keeping only overdue ones, then reports the
     * current user's count. Observable.from without a scheduler runs on the calling thread, so the
     * map is complete in onCompleted before this method returns. A null or unparseable edate makes
     * parse throw; the exception is printed and the task is dropped.
     */
    private void checkOutTime( List<Task> unDoneLiet) {
        final long time = System.currentTimeMillis();
        // A yyyy-MM-dd date parses to local midnight, so the deadline is taken as the start of
        // the following day.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        outTimeList.clear();
        Observable.from(unDoneLiet)
                .filter(new Func1<Task, Boolean>() {
                                    @Override
                                    public Boolean call(Task task) {
                                        Date date = null;
                                        try {
                                            date = formatter.parse(task.getEdate());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Example: if now is 12 hours before the date addDay
                                        // returns, the difference is +43,200,000 ms and the task
                                        // is not overdue. One ms after that date the difference is
                                        // -1 and the task passes. A difference of exactly 0 does
                                        // not pass.
                                        return date != null && (DateUtil.addDay(date, 1).getTime() - time) < 0;
                                    }
                                }

                )
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {

                        // 判断列表有无值
                        if(outTimeList.size() !=0){
                            // A list with every task on time therefore shows no message.
                            showOutTime(outTimeList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Task task) {
                        //判断map里面是否有值
                        if(outTimeList.containsKey(task.getExecutor())){
                            //存在
                            List<Task> tempList = outTimeList.get(task.getExecutor());
                            tempList.add(task);
                        }else{
                            //不存在
                            List<Task> freshhList = new ArrayList<>();
                            freshhList.add(task);
                            outTimeList.put(task.getExecutor(),freshhList);
                        }

                    }
                });

    }


    /**
     * Shows a count only for the stored nickname, matched by exact string equality against the
     * executor keys; other executors' overdue tasks are not reported here. Example: nickname N
     * with three overdue tasks gives "N ：有3个延期任务！".
     */
    private void showOutTime(Map<String, List<Task>> outTimeList) {
        //获取姓名
        String userName = WEApplication.getPrefs().getString("nickname","");
        if ( outTimeList.containsKey(userName)){
            //获取该任务延期数量
        List<Task>  list = outTimeList.get(userName);
           mRootView.showMessage(userName + " ：有" + list.size() + "个延期任务！");
        }
    }


    /**
     * Saves the profile's head URL (prefixed with Api.APP_DOMAIN), name and company name to
     * preferences, then loads the task list with the given filters. Because showOutTime reads the
     * nickname saved here, this order lets the overdue message use the fresh name. On error the
     * task list is not loaded, and loading is hidden after SampleObserver's own handling.
     */
    public void requestUserInfo(long gid,List<Integer> status) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        // 判断是否为空
        if (uid == null || AK == null) {
        } else {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>(); // 参与签名的只有 appkey time uid ak
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            mModel.getUserInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap))

                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))

                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((BaseActivity) mRootView).<UserInfoResponse> bindToLifecycle())
                    .subscribe(new SampleObserver<UserInfoResponse>() {
                        @Override
                        public void onCompleted() {
                            // Starting the task list here means it runs only after the profile
                            // stream completes normally, even when the code was not "0" and
                            // nothing was saved.
                            getTaskList(gid,status);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mRootView.hideLoading();
                        }

                        @Override
                        public void onNext(UserInfoResponse userInfoResponse) {
                            if (userInfoResponse.getCode().equals("0") && userInfoResponse.getData() != null) {
                                // commit() writes synchronously, so the nickname is stored before
                                // onCompleted starts the task list.
                                WEApplication
                                        .getPrefs()
                                        .edit()
                                        .putString("headurl", Api.APP_DOMAIN + userInfoResponse.getData().getHeadUrl())
                                        .putString("nickname", userInfoResponse.getData().getName())
                                        .putString("CompanyName", userInfoResponse.getData().getCompanyName()).commit();
                            }
                        }
                    });
        }
    }

}
