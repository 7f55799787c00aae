/*
 * Drives a report detail screen in an activity: it loads the tasks of a group, submits a report,
 * and sends an audit decision or a comment for a report. Each public method follows one pattern:
 * read uid and AK from preferences and stop if either is missing, sign appkey, time, uid and ak
 * with SignUtil, AES-encrypt a JSON payload, then call the matching model method with retry,
 * delivery on the main thread and binding to the activity lifecycle. Results reach the view only
 * through its callbacks; the presenter keeps no state between calls.
 */
package com.obbetia.skyeasy.task.mvp.presenter;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Report;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class ReportDetailPresenter extends BasePresenter<ReportDetailContract.Model, ReportDetailContract.View> {
    @Inject
    public ReportDetailPresenter(ReportDetailContract.Model model, ReportDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Fetches the tasks of one group and hands them straight to the view without keeping a copy;
     * unlike MyTaskPresenter it shows no loading indicator.
     */
    public void getTaskList(String gid) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if(uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<String, Object>();
            String ciphertext = null;
            // A null gid leaves cipMap empty, so no encryption runs and ciphertext is passed as
            // null.
            if(gid != null) {
                cipMap.put("gid", gid);
            }
            JSONObject cipherJson = new JSONObject(cipMap);
            if(cipMap.size() > 0) {
                try {
                    ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            // The io subscribeOn runs the request in the background and observeOn brings results
            // to the main thread. The view must be a BaseActivity or the cast in compose fails,
            // and the binding ends the subscription with the activity's lifecycle.
            mModel.getTaskList("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {

                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {

                        }
                    }).compose(((BaseActivity)mRootView).bindToLifecycle()).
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
                            // Non-zero codes and missing data leave the view's list unchanged.
                            if(response.getCode().equals("0") && response.getData() != null) {
                                mRootView.setTaskList(response.getData());
                            }
                        }
                    });

        }
    }

    /**
     * Submits a report that is serialized by report.toJSON and encrypted; on success the screen
     * closes and the draft saved for it is removed.
     */
    public void save(Report report) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if(uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            String ciphertext = null;
            try {
                // A JSON parse failure and an encryption failure are both only printed, and
                // ciphertext stays null.
                JSONObject cipherJson = new JSONObject(report.toJSON());
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch(Exception e) {
                e.printStackTrace();
            }

            // The indicator is shown on subscription on the main thread, because of the later
            // subscribeOn, and hidden by doAfterTerminate after success or after an error once
            // RetryWithDelay stops retrying.
            mModel.save("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            mRootView.hideLoading();
                        }
                    }).compose(((BaseActivity)mRootView).bindToLifecycle()).
                    subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            // A network failure shows the same failure message as a non-zero
                            // response code.
                            System.out.print(e);
                            mRootView.showMessage("提交失败");
                        }
                        @Override
                        public void onNext(BaseResponse response) {
                            // Success needs code "0" and a non-null msg; a "0" code with a null
                            // msg counts as failure.
                            if(response.getCode().equals("0") && response.getMsg() != null) {
                                mRootView.showMessage("提交成功");
                                // The view moves to the list and finishes itself before the
                                // preference entry is removed, and commit writes that removal
                                // before onNext returns.
                                mRootView.goList();
                                mRootView.killMyself();
                                // drop the draft stored under the view's class name
                                WEApplication.getPrefs().edit().remove(mRootView.getClass().getSimpleName()).commit();
                            } else {
                                mRootView.showMessage("提交失败");
                            }
                        }
                    });
        }
    }

    /**
     * Sends an audit decision for a report. status is always in the payload, so encryption is
     * always attempted, while a reportId of 0 is left out; reportId 0 with status 1 sends only
     * status.
     */
    public void audit(long reportId, int status) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if(uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<String, Object>();
            if(reportId != 0) {
                cipMap.put("reportId", reportId);
            }
            cipMap.put("status", status);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch(Exception e) {
                e.printStackTrace();
            }

            mModel.audit("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            mRootView.hideLoading();
                        }
                    }).compose(((BaseActivity)mRootView).bindToLifecycle()).
                    subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Unlike save, a failed audit request only prints the error and shows
                            // the user no message.
                            System.out.print(e);
                        }
                        @Override
                        public void onNext(BaseResponse response) {
                            if(response.getCode().equals("0") && response.getMsg() != null) {
                                mRootView.showMessage("审批成功");
                                // On success the view's setAstatus callback runs and the screen
                                // stays open, unlike after save and comment.
                                mRootView.setAstatus();
                            } else {
                                mRootView.showMessage("审批失败");
                            }
                        }
                    });
        }
    }

    /**
     * Posts a comment on a report; comment is always in the payload, and a reportId of 0 is left
     * out as in audit.
     */
    public void comment(long reportId, String comment) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if(uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<String, String>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<String, Object>();
            if(reportId != 0) {
                cipMap.put("reportId", reportId);
            }
            cipMap.put("comment", comment);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch(Exception e) {
                e.printStackTrace();
            }
            mModel.comment("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            mRootView.showLoading();
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            mRootView.hideLoading();
                        }
                    }).compose(((BaseActivity)mRootView).bindToLifecycle()).
                    subscribe(new Subscriber<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            // After retries run out the error is only printed and the user sees no
                            // message.
                            System.out.print(e);
                        }
                        @Override
                        public void onNext(BaseResponse response) {
                            if(response.getCode().equals("0") && response.getMsg() != null) {
                                mRootView.showMessage("提交成功");
                                // On success the view goes back to the list and closes; unlike
                                // save, no preference entry is removed.
                                mRootView.goList();
                                mRootView.killMyself();
                            } else {
                                mRootView.showMessage("提交失败");
                            }
                        }
                    });
        }
    }

}
