/*
 * Drives three signed server calls for the conference screen: finding the meeting the user can
 * sign in to, confirming a sign-in, and fetching the number of items awaiting audit. Each method
 * reads uid and AK from preferences and returns silently if either is missing. Each then signs
 * appkey, time, uid and ak and runs the model's observable on the io scheduler with retries. The
 * view shows a loading state on the main thread while the request runs, and the subscription is
 * bound to the fragment's lifecycle. Results go to the view as a sign-in dialog, a message or an
 * updated count.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.text.TextUtils;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.ConferenceContract;
import com.obbetia.skyeasy.response.AuditImpResponse;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@FragmentScope
public class ConferencePresenter extends BasePresenter<ConferenceContract.Model, ConferenceContract.View> {

    public RxErrorHandler mErrorHandler;
    @Inject
    public ConferencePresenter(ConferenceContract.Model model, ConferenceContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 签到
     */
    public void requestSignIn(){
        // Missing credentials end the call before showLoading, so no spinner appears.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if(uid == null || AK == null) return;
        // One timestamp feeds both the sign map and the request, so the signature matches the time
        // that is sent.
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // subscribeOn(io), nearest the source, sets where the request runs. The later
        // subscribeOn(mainThread) governs doOnSubscribe above it, so showLoading runs on the main
        // thread, and doAfterTerminate hides the spinner after success or error. Failures are
        // retried up to 3 times, 2 seconds apart.
        mModel.getSignIn("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseFragment) mRootView).<ConferenceResponse>bindToLifecycle())
                .subscribe(new SampleObserver<ConferenceResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an ApiException with a non-empty code gets the alert; other errors
                        // are handled only by the base observer's onError.
                        if(e instanceof ApiException && !TextUtils.isEmpty(((ApiException)e).getCode())){
                            mRootView.showAlertDig(WEApplication.getContext().getString(R.string.hint), WEApplication.getContext().getString(R.string.no_sign_meeting));
                        }
                    }

                    @Override
                    public void onNext(ConferenceResponse conferenceResponse) {
                        // A reply opens the sign-in dialog only with code "0" and data; any other
                        // reply shows the same no-sign-meeting alert as the ApiException case.
                        if(conferenceResponse.getCode().equals("0") && conferenceResponse.getData() != null){
                            mRootView.showSignInDig(conferenceResponse.getData());
                        } else {
                            mRootView.showAlertDig(WEApplication.getContext().getString(R.string.hint), WEApplication.getContext().getString(R.string.no_sign_meeting));
                        }
                    }
                });
    }

    /**
     * 确认签到
     */
    public void sign(long meetingId, String signCode, int signType){
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if(uid == null || AK == null) return;
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // Only these fields are encrypted. meetingId and signType are always sent, and signCode
        // only when non-null, so a null code leaves the key out instead of sending null.
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("meetingId",meetingId);
        if(signCode!=null) cipMap.put("signCode",signCode);
        cipMap.put("signType",signType);
        JSONObject cipherJson = new JSONObject(cipMap);

        String ciphertext = null;
        try {
            // If encryption throws, ciphertext stays null and the request is still sent with it.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mModel.sign("1234567890", time, uid, AK, SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseFragment) mRootView).<BaseResponse>bindToLifecycle())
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
                        // Success needs code "0" and a non-null msg, and only then is the sign-in
                        // dialog closed. Any other reply, including code "0" without a msg,
                        // reports failure and leaves the dialog open.
                        if(response.getCode().equals("0") && response.getMsg() != null){
                            mRootView.disSignInDig();
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.sign_success));
                        }else {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.sign_failed));
                        }
                    }
                });
    }

    /**
     * 待审核数量
     */
    public void getAudioCount(){
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if(uid == null || AK == null) return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // Same signing and threading as the calls above, with no encrypted body.
        mModel.getAuditCount("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseFragment) mRootView).<AuditImpResponse>bindToLifecycle())
                .subscribe(new Subscriber<AuditImpResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AuditImpResponse conferenceResponse) {
                        // Only code "0" updates the view, using needAuditCount from the reply's
                        // data.
                        if(conferenceResponse.getCode().equals("0")){
                            mRootView.updateAudio(conferenceResponse.getData().getNeedAuditCount());
                        }
                    }
                });
    }

}
