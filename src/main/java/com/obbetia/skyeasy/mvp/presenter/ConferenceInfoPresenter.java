/*
 * Drives a meeting detail screen through six server requests: loading a meeting by id, signing in,
 * answering attendance, cancelling, ending early and auditing a batch of meetings. Every public
 * method follows one path: read uid and AK from preferences, sign those with a timestamp and the
 * fixed appkey, and encrypt the call's own fields as a JSON body. The request then runs on an IO
 * thread with retries, and its outcome reaches the view on the main thread. The methods share no
 * state besides the injected model, view and error handler, so they can be called in any order.
 * Each call returns silently when the stored credentials are missing.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.content.Intent;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class ConferenceInfoPresenter extends BasePresenter<ConferenceInfoContract.Model, ConferenceInfoContract.View> {
    public RxErrorHandler mErrorHandler;

    @Inject
    public ConferenceInfoPresenter(ConferenceInfoContract.Model model,
                                   ConferenceInfoContract.View rootView,
                                   RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * Unlike the other requests, this one shows no loading indicator, because both of its
     * lifecycle actions are empty.
     */
    public void getMeetingById(long meetingId) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        // One timestamp feeds both the signed map and the call's time argument, so the two always
        // agree.
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        // The body holds only the meeting id, as a JSON number.
        cipMap.put("id", meetingId);
        JSONObject jsonObject = new JSONObject(cipMap);
        // If encryption throws, the trace is printed and the request is still sent with a null
        // body.
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first subscribeOn puts the request on IO, and observeOn delivers results on the main
        // thread for the view calls. The bindToLifecycle cast requires mRootView to be a
        // BaseActivity and ties the subscription to that activity's lifecycle.
        mModel.getMeetingById("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(((BaseActivity) mRootView).<ConferenceResponse>bindToLifecycle())
                .subscribe(new Subscriber<ConferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    // Reached only once the retries are used up; this subscriber handles the
                    // failure by showing the connecting_wrong string.
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                    }

                    @Override
                    public void onNext(ConferenceResponse response) {
                        // Only code "0" with non-null data reaches the view. Any other response
                        // ends with nothing shown, whether msg is set or not.
                        if (response.getCode().equals("0") && response.getData() != null) {
                            mRootView.setUpData(response.getData());
                        } else {
                            if(response.getMsg() != null)
                                return;
                        }
                    }
                });
    }

    /**
     * Submits a sign-in for a meeting. On success the view is told it is signed and its "sign"
     * status is set to 1.
     */
    public void sign(long meetingId, String signCode, int signType) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingId", meetingId);
        // A null signCode is left out of the JSON rather than sent as an empty field; meetingId
        // and signType are always included.
        if (signCode != null)
            cipMap.put("signCode", signCode);
        cipMap.put("signType", signType);
        JSONObject jsonObject = new JSONObject(cipMap);
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.sign("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    // This sits after retryWhen and before the main-thread subscribeOn, so the
                    // indicator appears once, on the main thread, however many retries follow.
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // Runs after success or the final error, so the indicator never stays up after
                    // the request ends.
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Success needs both code "0" and a non-null msg. Code "0" with a null msg
                        // falls to the else branch, where nothing is shown.
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            mRootView.signed();
                            mRootView.changeStatus("sign", 1);
                        } else {
                            if (response.getMsg() != null)
                                mRootView.showMessage(response.getMsg());
                            return;
                        }
                    }
                });
    }

    /**
     * Sends an attendance answer for a meeting. attend is final because the observer below reads
     * it to update the "attend" status.
     */
    public void attend(long meetingId, final int attend, String reason) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingId", meetingId);
        cipMap.put("attend", attend);
        // reason is optional and is omitted from the body when null.
        if (reason != null)
            cipMap.put("reason", reason);
        JSONObject jsonObject = new JSONObject(cipMap);
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.attend("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // On success the attendance controls are hidden with argument 0, and the
                        // status takes the attend value that was sent.
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            mRootView.hideAttend(0);
                            mRootView.changeStatus("attend", attend);
                        }
                        // This runs after every response, success or not. For example, attend=1
                        // with code "0" and msg "ok" gives hideAttend(0), then
                        // changeStatus("attend", 1), then shows "ok".
                        mRootView.showMessage(response.getMsg());
                    }
                });
    }

    /**
     * Cancels a meeting and closes the screen when the server accepts it.
     */
    public void cancel(long meetingId) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingId", meetingId);
        JSONObject jsonObject = new JSONObject(cipMap);
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.cancel("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // There are three outcomes. Code "0" with a msg closes the activity
                        // through killMyself. Code "40120" shows the can_no_cancel string. Any
                        // other response changes nothing on screen.
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            mRootView.killMyself();
                        } else if (response.getCode().equals("40120"))
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.can_no_cancel));
                    }
                });
    }

    /**
     * Ends a meeting ahead of time through the model's advanceEnd call.
     */
    public void end(long meetingId) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingId", meetingId);
        JSONObject jsonObject = new JSONObject(cipMap);
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.advanceEnd("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // On success the controls are hidden with argument 1 and the local
                        // meet_already_finsh string is shown instead of the server text. On
                        // failure the server msg is shown if present.
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            mRootView.hideAttend(1);
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.meet_already_finsh));
                        } else {
                            if (response.getMsg() != null)
                                mRootView.showMessage(response.getMsg());
                            return;
                        }
                    }
                });
    }

    /**
     * Sends one audit status for a whole list of meetings in a single request. The list is untyped
     * and goes into the body as given, under meetingIds.
     */
    public void audit(List meetingIds, int auditStatus) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingIds", meetingIds);
        cipMap.put("auditStatus", auditStatus);
        JSONObject jsonObject = new JSONObject(cipMap);
        String enc = null;
        try {
            enc = AESUtil.getInstance().encrypt(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The call uses the same signing, retry, threading and lifecycle binding as the other
        // requests; only the endpoint and the body differ.
        mModel.audit("1234567890", time, uid, AK, SignUtil.getSign(signmap), enc)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))  //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();//显示进度条
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();//隐藏进度条
                    }
                })
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Failure here is silent: only code "0" with a non-null msg changes the
                        // view.
                        if (response.getCode().equals("0") && response.getMsg() != null) {
                            // On success the controls are hidden with argument 2 and a result is
                            // set for the caller.
                            mRootView.hideAttend(2);
                            // The intent has no target and only carries the extras mode="audit"
                            // and changed=1 back to the activity that started this one. setResult
                            // does not close the screen; the result is delivered when this
                            // activity finishes.
                            Intent intent = new Intent();
                            intent.putExtra("mode", "audit");
                            intent.putExtra("changed", 1);
                            ((BaseActivity) mRootView).setResult(BaseActivity.RESULT_OK, intent);
                        }
                    }
                });
    }
}
