/*
 * Presents the signed-in user's profile: it loads profile data, uploads a new head image from a
 * file path or from raw bytes, and changes the user's name. Each request reads uid and AK from
 * shared preferences and signs appkey, time, uid and ak with SignUtil. Requests run on the IO
 * scheduler, while loading indicators and results are handled on the main thread and tied to the
 * activity lifecycle. A successful upload or name change marks the view for refresh and calls
 * requestUserInfo(false). That call reloads the profile and writes the head URL and nickname back
 * to preferences.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.RxUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {
    private RxErrorHandler mErrorHandler;

    @Inject
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * useCache is never sent to the model; it is only handed to the view's setAdapter along with
     * the loaded data. When uid or AK is missing from preferences, the method returns before any
     * request, so no loading indicator appears.
     */
    public void requestUserInfo(final boolean useCache) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null){
            return;
        }

        // The same millisecond timestamp goes into the sign map and into the request arguments, so
        // the signed time and the sent time agree.
        long time = System.currentTimeMillis();
        // The sign map keys appkey, time, uid and ak are what SignUtil signs; the same four values
        // are also passed to getUserInfo one by one.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // The first subscribeOn(io) decides where the request runs, and the later
        // subscribeOn(mainThread) only moves the doOnSubscribe above it, so showLoading runs on
        // the main thread. RetryWithDelay sits before doOnSubscribe, so retries resubscribe the
        // request without calling showLoading again.
        mModel.getUserInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                .compose(((BaseActivity)mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    // On error, hideLoading is reached both here and from doAfterTerminate, after
                    // SampleObserver's own error handling.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {
                        // Only code "0" with non-null data counts as success; any other response
                        // is ignored without notice. getCode() must not return null, since equals
                        // is called on it.
                        if (userInfoResponse.getCode().equals("0") && userInfoResponse.getData() != null){
                            mRootView.setAdapter(userInfoResponse.getData(), useCache);//设置adapter 数据
                            // The stored headurl is Api.APP_DOMAIN followed by the server's path:
                            // for example, a path "/img/a.png" is saved as the domain plus
                            // "/img/a.png". commit writes synchronously on the main thread.
                            WEApplication.getPrefs().edit()
                                    .putString("headurl", Api.APP_DOMAIN + userInfoResponse.getData().getHeadUrl())
                                    .putString("nickname", userInfoResponse.getData().getName())
                                    .commit();
                        }
                    }
                });
    }

    /**
     * Sends the file at path as the multipart part "file", with appkey, time, ak, uid and sign as
     * extra form fields. It returns silently when the user is not signed in or the file does not
     * exist, so nothing is sent in either case.
     */
    public void uploadHeadIMG(String path) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null){
            return;
        }
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        File head = new File(path);
        if (!head.exists()){
            return;
        }


        // The whole file becomes the request body, while the sign covers only the four text fields
        // and not the image.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), head);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", head.getName(), requestBody);
        builder.addFormDataPart("appkey", "1234567890");
        builder.addFormDataPart("time", "" + time);
        builder.addFormDataPart("ak", AK);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("sign", SignUtil.getSign(signmap));
        MultipartBody body = builder.build();

        // Unlike requestUserInfo, this chain has no retry, so a failed upload goes straight to
        // onError.
        mModel.uploadHeadIMG(body)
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
                .compose(((BaseActivity)mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Success needs both code "0" and the exact message "成功". Any other
                        // response, including code "0" with a different message, shows the server
                        // message as a toast.
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("成功")){
                            ToastUtil.show(WEApplication.getContext().getString(R.string.upload_success));
                            mRootView.setNeedRefresh(true);
                            // The view is marked for refresh before the profile is reloaded with
                            // useCache false, so the new head URL also reaches preferences.
                            requestUserInfo(false);
                        }else {
                            ToastUtil.show(baseResponse.getMsg());
                        }
                    }
                });


    }

    /**
     * Sends the same request as uploadHeadIMG(String), but from bytes already in memory, so there
     * is no existence check. name becomes the filename of the "file" part.
     */
    public void uploadHeadIMG(String name, byte[] file) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null){
            return;
        }
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", "" + time);
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", name, requestBody);
        builder.addFormDataPart("appkey", "1234567890");
        builder.addFormDataPart("time", "" + time);
        builder.addFormDataPart("ak", AK);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("sign", SignUtil.getSign(signmap));
        MultipartBody body = builder.build();

        mModel.uploadHeadIMG(body)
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
                .compose(((BaseActivity)mRootView).bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("成功")){
                            ToastUtil.show(WEApplication.getContext().getString(R.string.upload_success));
                            mRootView.setNeedRefresh(true);
                            requestUserInfo(false);
                        }else {
                            ToastUtil.show(baseResponse.getMsg());
                        }
                    }
                });


    }

    /**
     * Sends the new name as realName, with an empty address, inside a JSON object that AESUtil
     * encrypts and the model receives as ciphertext.
     */
    public void updateUser(String name){
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null && AK != null){
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
        }

        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("realName", name);
        cipMap.put("address", "");
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            // If encryption throws, the stack trace is printed and ciphertext stays null when it
            // is passed to the model.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.updateUser("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .compose(RxUtils.commonObserverable(mRootView))
                .subscribe(new SampleObserver<Object>(){
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The stream is typed Object, so the result is cast to BaseResponse; any
                        // other type would throw ClassCastException here.
                        BaseResponse response = (BaseResponse)o;
                        if (response.getCode().equals("0")){
                            ToastUtil.show(R.string.change_success);
                            mRootView.setNeedRefresh(true);
                            requestUserInfo(false);
                        }else {
                            // Failures show the server message through the view, not as a toast as
                            // the upload methods do.
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }
}
