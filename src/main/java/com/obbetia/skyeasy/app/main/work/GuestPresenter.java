/*
 * Drives three server calls for the guest-meal screen: fetching the user's group info, fetching
 * the auditor list and submitting a meal application. Each call reads uid and AK from preferences
 * and does nothing if either is missing. It then signs appkey, time, uid and ak with SignUtil and,
 * for the two calls that carry a payload, sends the request fields as AES-encrypted JSON. The
 * request runs on an IO thread with retries while the view shows a loading indicator on the main
 * thread. Results come back two ways: error text through the view's showMessage, and data or
 * status as a tagged BaseMsgEvent posted on the default EventBus.
 */
package com.obbetia.skyeasy.app.main.work;

import android.text.TextUtils;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The view handed in must also be a BaseActivity, because every request casts it to tie the
 * subscription to that activity's lifecycle.
 */
public class GuestPresenter extends BasePresenter<GuestContract.Model, GuestContract.View> {

    private List<Where> mWheres = new ArrayList<>();
    private int lastUserId = 0;

    /**
     * Built by GuestPresenter_Factory, which supplies the model and view from its providers.
     */
    @Inject
    public GuestPresenter(GuestContract.Model model, GuestContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Requests group info, with lang as the only field of the encrypted payload. Without both a
     * stored uid and a stored AK it returns at once, with no loading indicator, no message and no
     * event.
     */
    public void getUserGroupInfo(String lang){

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid != null && AK != null) {
            // Milliseconds since the epoch; the same value is both signed and sent as the time
            // argument, so the two always agree.
            long time = System.currentTimeMillis();

            // Only these four values feed the signature; the encrypted payload is not part of it.
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("lang", lang);

            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;

            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first subscribeOn puts the network call on the IO scheduler. retryWhen then
            // re-subscribes to it up to 3 more times, 2 seconds apart, before an error reaches the
            // observer.
            mModel.getUserGroupInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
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
                .compose(((BaseActivity) mRootView).<GuestGroupInfoResponse>bindToLifecycle())
                .subscribe(new SampleObserver<GuestGroupInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();

                        // In an English locale, a server message containing the fixed escaped text
                        // is replaced by a fixed English sentence; any other message is shown as
                        // sent.
                        if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg()))
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            }else {
                                mRootView.showMessage(((ApiException) e).getMsg());
                            }
                    }
                    @Override
                    public void onNext(GuestGroupInfoResponse baseResponse) {

                        // Success needs code "0" and a non-null msg. A non-zero code with a msg
                        // shows that message, and a null msg does nothing at all.
                        if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null){
                            mRootView.changeDisturbStatus();

                            GuestGroupInfoItem read = baseResponse.getData();
                            // Listeners match on the "guestinfoitem" tag; the event carries the
                            // response's GuestGroupInfoItem.
                            BaseMsgEvent baseMsgEvent = new BaseMsgEvent("guestinfoitem");
                            baseMsgEvent.setData(read);
                            //事件发布
                            EventBus.getDefault().post(baseMsgEvent);
                        }else if (baseResponse.getMsg() != null){
                            if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                mRootView.showMessage("Unbound conference screen is inoperable!");
                            }else {
                                mRootView.showMessage(baseResponse.getMsg());
                            }
                        }
                    }

                });

        }
    }

    /**
     * Same signed, retried flow as getUserGroupInfo, but with no encrypted payload. Unlike the
     * other calls, it also posts an "AuditorListItemError" event when the request fails.
     */
    public void auditorList(){

        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();

            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            mModel.auditorList("1234567890", time, uid, AK, SignUtil.getSign(signmap))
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
                    .compose(((BaseActivity) mRootView).<GuestAudioListResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<GuestAudioListResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();

                            // The if here has no braces and takes the whole if/else below as its
                            // body, so only an ApiException with text shows a message.
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg()))
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else {
                                    mRootView.showMessage(((ApiException) e).getMsg());
                                }
                            // This post sits outside that if, so it runs for every error,
                            // ApiException or not.
                            BaseMsgEvent baseMsgEvent = new BaseMsgEvent("AuditorListItemError");
                            //事件发布
                            EventBus.getDefault().post(baseMsgEvent);

                        }
                        @Override
                        public void onNext(GuestAudioListResponse baseResponse) {
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null){
                                mRootView.changeDisturbStatus();

                                List<GuestAuditorListItem> read = baseResponse.getData();
                                // The event carries the whole list of GuestAuditorListItem from
                                // the response.
                                BaseMsgEvent baseMsgEvent = new BaseMsgEvent("AuditorListItem");
                                baseMsgEvent.setData(read);
                                //事件发布
                                EventBus.getDefault().post(baseMsgEvent);
                            }else if (baseResponse.getMsg() != null){
                                // The error event is posted before the message is shown. A null
                                // msg skips both, so no error event fires in that case.
                                BaseMsgEvent baseMsgEvent = new BaseMsgEvent("AuditorListItemError");
                                EventBus.getDefault().post(baseMsgEvent);
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else {
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }

                    });

        }
    }

    /**
     * Each of the thirteen arguments goes into the encrypted JSON under a key equal to its own
     * name; none is checked here.
     */
    public void applyGuestMeals(String creatorid,String groupid,String groupname,String mealtype,String mealcoupontype,String mealcouponnum,String mealtime,String visitors,String visitorsnum,String visitorpurpose,String remarks,String auditor,String applytime){
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();

            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time+"");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("creatorid", creatorid);
            cipMap.put("groupid", groupid);
            cipMap.put("groupname", groupname);
            cipMap.put("mealtype", mealtype);
            cipMap.put("mealcoupontype", mealcoupontype);
            cipMap.put("mealcouponnum", mealcouponnum);
            cipMap.put("mealtime", mealtime);
            cipMap.put("visitors", visitors);
            cipMap.put("visitorsnum", visitorsnum);
            cipMap.put("visitorpurpose", visitorpurpose);
            cipMap.put("remarks", remarks);
            cipMap.put("auditor", auditor);
            cipMap.put("applytime", applytime);

            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;

            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }

            mModel.applyGuestMeals("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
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
                    .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                    .subscribe(new SampleObserver<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }
                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException) e).getMsg()))
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else {
                                    mRootView.showMessage(((ApiException) e).getMsg());
                                }
                        }
                        @Override
                        public void onNext(BaseResponse baseResponse) {

                            // On success the "applyGuestMealssuccess" event carries no data and is
                            // posted before changeDisturbStatus runs.
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null){
                                BaseMsgEvent baseMsgEvent = new BaseMsgEvent("applyGuestMealssuccess");
                                //事件发布
                                EventBus.getDefault().post(baseMsgEvent);
                                mRootView.changeDisturbStatus();
                            }else if (baseResponse.getMsg() != null){
                                if (CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("\u65e0\u6cd5\u64cd\u4f5c")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else {
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }

                    });
        }

    }

    /**
     * Empties mWheres; the size check means clear is called only on a non-empty list.
     */
    public void clearList() {
        if (mWheres.size() > 0){
            mWheres.clear();
        }
    }

}
