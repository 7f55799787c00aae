/*
 * Fetches the signed-in user's profile for the personal-center fragment and sends user feedback to
 * the server. Both requests take uid and AK from preferences, sign appkey, time, uid and ak, run
 * on an IO thread, show loading while active and deliver on the main thread, bound to the fragment
 * lifecycle. A successful profile load hands the data to the view and caches the head image URL,
 * nickname and company name in preferences. Feedback encrypts its text before sending and, on
 * success, shows a toast and calls closeDig.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseFragment;
import com.obbetia.skyeasy.di.scope.FragmentScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@FragmentScope
public class PersonalCenterPresenter extends BasePresenter<PersonalCenterContract.Model, PersonalCenterContract.View> {


    /**
     * Holds no fields of its own; the model and view go to BasePresenter and are used here as
     * mModel and mRootView.
     */
    @Inject
    public PersonalCenterPresenter( PersonalCenterContract.Model model,
                                    PersonalCenterContract.View rootView) {
        super(model, rootView);
    }

    public void requestUserInfo(){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        // Missing credentials end the call silently, before any loading is shown.
        if (uid == null || AK == null)
            return ;
        long time = System.currentTimeMillis();



        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // The time is the same millisecond value sent as a long and signed as a string, e.g.
        // 1500000000000 is signed as "1500000000000".
        mModel.getUserInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRootView.hideLoading();
                    }
                })
                .compose(((BaseFragment) mRootView).<UserInfoResponse>bindToLifecycle())
                .subscribe(new SampleObserver<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SampleObserver's own error handling runs before the indicator is hidden
                        // here; doAfterTerminate hides it once more.
                        super.onError(e);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        // Only a "0" code with data updates the screen; any other response is
                        // ignored without a message.
                        if(userInfoResponse.getCode().equals("0") && userInfoResponse.getData() != null ){
                            mRootView.setAdapter(userInfoResponse.getData());
                            // The head URL is stored with Api.APP_DOMAIN in front, e.g. a headUrl
                            // of "/h/1.png" is saved as APP_DOMAIN + "/h/1.png"; commit writes
                            // synchronously on the main thread before onNext returns.
                            WEApplication.getPrefs().edit()
                                    .putString("headurl", Api.APP_DOMAIN + userInfoResponse.getData().getHeadUrl())
                                    .putString("nickname",userInfoResponse.getData().getName())
                                    .putString("companyName",userInfoResponse.getData().getCompanyName())
                                    .commit();
                        }
                    }
                });

    }

    public void feedback(String suggestion){
        String uid = WEApplication.getPrefs().getString("uid",null);
        String AK = WEApplication.getPrefs().getString("AK",null);
        if (uid == null || AK == null)
            return ;
        long time = System.currentTimeMillis();



        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // The suggestion travels only inside the encrypted payload, as the JSON object
        // {"suggestion": text}; it is not part of the signature.
        Map<String,Object> cipMap = new HashMap<String,Object>();
        cipMap.put("suggestion",suggestion);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption throws, the stack trace is printed and the request is still sent with
            // a null ciphertext.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        // Unlike requestUserInfo, this chain has no retryWhen, so a failed send is attempted only
        // once.
        mModel.feedback("1234567890", time, uid, AK, SignUtil.getSign(signmap),ciphertext)
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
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
                        mRootView.hideLoading();
                        // Here the indicator is hidden before SampleObserver's handling, the
                        // reverse of the order in requestUserInfo.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success needs both code "0" and a message; a "0" code with a null
                        // message falls into the else branch and shows nothing.
                        if(baseResponse.getCode().equals("0") && baseResponse.getMsg() != null ){
                            ToastUtil.show(R.string.success);
                            mRootView.closeDig();
                        }else {
                            // A failure message is shown only when the server sent one, and the
                            // dialog is left open.
                            if(baseResponse.getMsg() != null)
                                mRootView.showMessage(baseResponse.getMsg());
                        }
                    }
                });
    }


}
