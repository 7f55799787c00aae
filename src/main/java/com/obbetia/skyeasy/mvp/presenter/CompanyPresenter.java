/*
 * Runs the user-profile and company requests for a view: it reads the stored uid and AK from
 * shared preferences, signs each request over the app key, a timestamp, uid and AK, and sends it
 * through the injected model, some with an AES-encrypted JSON payload. The user-info and
 * avatar-upload calls build their own RxJava chains that run the request on the io scheduler,
 * toggle the view's loading indicator on the main thread and bind to the hosting activity's
 * lifecycle. The other three calls compose RxUtils.commonObserverable instead. Avatar uploads and
 * profile edits chain into requestUserInfo(false) on success, so the cached head URL and nickname
 * are refreshed. The company calls report their outcome by posting BaseMsgEvent objects on the
 * default EventBus.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.SwitchCompany;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.SwitchCompanyResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.RxUtils;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * requestUserInfo and both uploadHeadIMG overloads cast mRootView to BaseActivity to bind their
 * requests to its lifecycle, so the view this presenter is built with must be a BaseActivity.
 */
@ActivityScope
public class CompanyPresenter extends BasePresenter<CompanyContract.Model, CompanyContract.View> {

    private RxErrorHandler mErrorHandler;

    /**
     * The model and view go to the base presenter, which the methods below reach as mModel and
     * mRootView; the error handler is kept in mErrorHandler.
     */
    @Inject
    public CompanyPresenter(CompanyContract.Model model, CompanyContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 获取个人信息
     */
    public void requestUserInfo(final boolean useCache) {
        // Nothing is sent unless both uid and AK are stored; with either missing the method
        // returns without touching the view.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            // The signature covers exactly the four values passed to getUserInfo, so time is read
            // once and reused in both places; reading the clock again for the call would send a
            // timestamp that differs from the signed one.
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            // subscribeOn(io) sits nearest the source, so the request runs on an io thread, while
            // the later subscribeOn(mainThread) moves the doOnSubscribe action, and with it
            // showLoading, onto the main thread. RetryWithDelay resubscribes after an error, up to
            // three times with a delay between attempts, before onError is reached. Because
            // retryWhen sits above doOnSubscribe, those retries do not call showLoading again.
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
                            // doAfterTerminate runs after either onCompleted or onError, so the
                            // indicator is hidden on both paths.
                            mRootView.hideLoading();
                        }
                    })
                    .compose(((BaseActivity) mRootView).<UserInfoResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<UserInfoResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The error goes to SampleObserver's own handling first, then the
                            // indicator is hidden here as well.
                            super.onError(e);
                            mRootView.hideLoading();
                        }

                        @Override
                        public void onNext(UserInfoResponse userInfoResponse) {
                            // Only a response with code "0" and non-null data reaches the view;
                            // any other code, or null data, is dropped without a message.
                            if (userInfoResponse.getCode().equals("0") && userInfoResponse.getData() != null) {
                                // useCache is passed to the view unchanged; the calls made after
                                // an upload or edit pass false.
                                mRootView.setAdapter(userInfoResponse.getData(), useCache);
                                // Caches the avatar as an absolute URL by prefixing Api.APP_DOMAIN
                                // to the relative head path, along with the display name; commit
                                // writes synchronously on the main thread where onNext runs.
                                WEApplication.getPrefs().edit()
                                        .putString("headurl", Api.APP_DOMAIN + userInfoResponse.getData().getHeadUrl())
                                        .putString("nickname", userInfoResponse.getData().getName()).commit();
                            }
                        }
                    });
        }
    }

    /**
     * 上传头像
     */
    public void uploadHeadIMG(final String path) {
        // Uploads the image file at path as multipart form data; the four signed values and the
        // signature travel as form parts next to the file instead of as separate call arguments.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
            File head = new File(path);
            // A path that does not point to an existing file sends nothing and shows nothing.
            if (head.exists()) {
                // The file is the part body with a multipart/form-data media type, and its own
                // name becomes the part's filename.
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), head);
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.setType(MultipartBody.FORM);
                builder.addFormDataPart("file", head.getName(), requestBody);
                builder.addFormDataPart("appkey", "1234567890");
                builder.addFormDataPart("time", "" + time);
                builder.addFormDataPart("ak", AK);
                builder.addFormDataPart("uid", uid);
                // Signed over appkey, time, uid and ak only, not over the file bytes; the time
                // part and the signed time come from the same variable.
                builder.addFormDataPart("sign", SignUtil.getSign(signmap));
                MultipartBody body = builder.build();
                // Same threading and loading pattern as requestUserInfo, but without retry, so a
                // failed upload goes straight to onError.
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
                        .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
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
                                // Success needs both code "0" and a message exactly equal to a
                                // fixed literal; any other reply shows the server's message as a
                                // toast.
                                if (baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("成功")) {
                                    ToastUtil.show(WEApplication.getContext().getString(R.string.upload_success));
                                    // Flags the view for refresh and reloads the profile with
                                    // useCache false, which also re-caches headurl and nickname
                                    // from the new data.
                                    mRootView.setNeedRefresh(true);
                                    requestUserInfo(false);
                                } else {
                                    ToastUtil.show(baseResponse.getMsg());
                                }
                            }
                        });
            }
        }
    }

    /**
     * 上传头像
     */
    public void uploadHeadIMG(String name, byte[] file) {
        // Same request as the file-path overload, but the image comes as a byte array with an
        // explicit part file name, so there is no file-existence check; the form fields, chain and
        // success handling are identical.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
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
                    .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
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
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg().equals("成功")) {
                                ToastUtil.show(WEApplication.getContext().getString(R.string.upload_success));
                                mRootView.setNeedRefresh(true);
                                requestUserInfo(false);
                            } else {
                                ToastUtil.show(baseResponse.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 修改个人资料
     *
     * @param name
     */
    public void updateUser(final String name) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null && AK != null) {
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
        }
        String ciphertext = null;
        // The edited fields form a JSON object, realName from the argument and address always
        // empty, which is AES-encrypted and sent as the ciphertext argument next to the signed
        // plain parameters.
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("realName", name);
        cipMap.put("address", "");
        JSONObject cipherJson = new JSONObject(cipMap);
        try {
            // If encryption throws, the stack trace is printed and ciphertext stays null for the
            // call below.
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This chain is composed with RxUtils.commonObserverable(mRootView) instead of the inline
        // scheduler, loading and lifecycle steps used above; its items arrive as Object and are
        // cast in onNext.
        mModel.updateUser("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext).
                compose(RxUtils.commonObserverable(mRootView)).subscribe(new SampleObserver<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                // Code "0" alone counts as success here, without the message check the uploads
                // use; success toasts, flags a refresh and reloads the profile so the new name is
                // cached, while failure goes through the view's showMessage instead of a toast.
                if (response.getCode().equals("0")) {
                    ToastUtil.show(R.string.change_success);
                    mRootView.setNeedRefresh(true);
                    requestUserInfo(false);
                } else {
                    mRootView.showMessage(response.getMsg());
                }
            }
        });
    }

    /**
     * 切换公司列表
     */
    public void chooseCompanyList() {
        // Fetches a SwitchCompany list and hands it on through EventBus instead of through the
        // view, so it reaches whatever subscribers are registered for BaseMsgEvent.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null && AK != null) {
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
        }
        // Unlike modifyCompany, this call sends no encrypted payload, only the four signed values
        // and their signature.
        mModel.chooseCompanyList("1234567890", time, uid, AK, SignUtil.getSign(signmap)).
                compose(RxUtils.commonObserverable(mRootView)).subscribe(new SampleObserver<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                SwitchCompanyResponse response = (SwitchCompanyResponse) o;
                // The event data differs by outcome: on code "0" it is the List<SwitchCompany>
                // from getData, possibly null, while on any other code the view shows the message
                // and the data is the same tag string as the event's constructor argument, a
                // String instead of a list.
                if (response.getCode().equals("0")) {
                    mRootView.setNeedRefresh(true);
                    List<SwitchCompany> read = response.getData();
                    BaseMsgEvent event = new BaseMsgEvent("chooseCompanyListSuccess");
                    event.setData(read);
                    EventBus.getDefault().post(event);
                } else {
                    mRootView.showMessage(response.getMsg());
                    String read = "chooseCompanyListFail";
                    BaseMsgEvent event = new BaseMsgEvent("chooseCompanyListFail");
                    event.setData(read);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * 切换公司
     */
    public void modifyCompany(String companyId) {
        // Sends companyId inside the AES-encrypted JSON payload, signed the same way as the other
        // calls.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        if (uid != null && AK != null) {
            signmap.put("appkey", "1234567890");
            signmap.put("time", "" + time);
            signmap.put("uid", uid);
            signmap.put("ak", AK);
        }
        String ciphertext = null;
        Map<String, Object> cipMap = new HashMap<>();
        cipMap.put("companyId", companyId);
        JSONObject cipherJson = new JSONObject(cipMap);
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.modifyCompany("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext).
                compose(RxUtils.commonObserverable(mRootView)).subscribe(new SampleObserver<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                BaseResponse response = (BaseResponse) o;
                // Success toasts, flags a refresh and posts modifyCompanySuccess; failure shows
                // the message and posts modifyCompanyFail. Both events carry their own tag string
                // as data, so subscribers learn only the outcome, not any returned content.
                if (response.getCode().equals("0")) {
                    ToastUtil.show(R.string.change_success);
                    mRootView.setNeedRefresh(true);
                    String read = "modifyCompanySuccess";
                    BaseMsgEvent event = new BaseMsgEvent("modifyCompanySuccess");
                    event.setData(read);
                    EventBus.getDefault().post(event);
                } else {
                    mRootView.showMessage(response.getMsg());
                    String read = "modifyCompanyFail";
                    BaseMsgEvent event = new BaseMsgEvent("modifyCompanyFail");
                    event.setData(read);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
