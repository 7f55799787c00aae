/*
 * Drives the application detail screen: it loads one application's details, either as the
 * applicant or as an auditor, and submits an audit decision. Each request method reads uid and AK
 * from preferences and does nothing at all if either is missing. Otherwise it signs appkey, time,
 * uid and ak, AES-encrypts a JSON body built from its arguments, and sends both through the model.
 * The Observable is subscribed on an IO thread, observed on the main thread and bound to the
 * activity lifecycle. Results become view calls and EventBus events tagged by strings, and the
 * view must be a BaseActivity for the lifecycle cast to succeed.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import android.text.TextUtils;
import android.util.Log;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.ApiException;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationListItem;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.model.entity.Where;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.CommonUtil;
import com.obbetia.skyeasy.utils.SignUtil;
import com.obbetia.skyeasy.utils.ToastUtil;
import com.obbetia.skyeasy.utils.UiUtils;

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

public class MyApplicationDetailPresenter extends BasePresenter<MyApplicationDetailContract.Model, MyApplicationDetailContract.View> {
    private List<Where> mWheres = new ArrayList<>();
    private int lastUserId = 0;

    @Inject
    public MyApplicationDetailPresenter(MyApplicationDetailContract.Model model, MyApplicationDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Fetches application id for the applicant. On success the item reaches the screen as a
     * "detailitem" EventBus event, not through a view method.
     */
    public void myGuestMealsDetail(int id) {
        // Both values feed the signature; with either absent the method returns without a request,
        // a loading indicator or any message.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            // One timestamp is read and used in both the signature and the request, so the two
            // always carry the same value.
            long time = System.currentTimeMillis();

            // Only these four entries are signed; the encrypted body is not part of the signature
            // input. The appkey literal must stay identical to the one passed to the model below.
            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            // The body is JSON such as {"id":42}, encrypted as a whole into the single ciphertext
            // parameter.
            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("id",id);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            // If encryption throws, the stack trace is printed and the request is still sent, with
            // a null ciphertext.
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Of the two subscribeOn calls, the one nearer the source puts the network call on the
            // IO scheduler. The later one makes doOnSubscribe, and so showLoading, run on the main
            // thread.
            mModel.myGuestMealsDetail("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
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
                    .subscribe(new SampleObserver<MyApplicationdetailResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // doAfterTerminate also calls hideLoading, so on an error it runs
                            // twice.
                            mRootView.hideLoading();
                            // Only an ApiException with a non-empty message is reported. Network
                            // or parsing failures end silently once the retries are used up.
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException)e).getMsg())) {
                                // Order of checks: on an English device, a message containing the
                                // fixed Chinese phrase is replaced by the English text. Otherwise
                                // codes 40501 and 40502 show the wait1 and wait2 toasts, and any
                                // other code shows the server message unchanged. Example: code
                                // 40502 with no such phrase shows wait2 in any language.
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else if (((ApiException)e).getCode().equals("40501")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait1)+"");
                                } else if (((ApiException)e).getCode().equals("40502")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait2)+"");
                                }else{
                                    mRootView.showMessage(((ApiException)e).getMsg());
                                }
                            }
                        }

                        @Override
                        public void onNext(MyApplicationdetailResponse baseResponse) {
                            // Success needs code "0" and a non-null message. Code "0" with a null
                            // message falls through both branches, and nothing is shown or posted.
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null) {
                                mRootView.changeDisturbStatus();
                                MyApplicationListItem read = baseResponse.getData();
                                // The item is delivered only through EventBus, so a subscriber for
                                // BaseMsgEvent must be registered when this runs.
                                BaseMsgEvent event = new BaseMsgEvent("detailitem");
                                event.setData(read);
                                EventBus.getDefault().post(event);
                            } else if(baseResponse.getMsg() != null) {
                                BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapplyerror");
                                event.setData(baseResponse.getCode());
                                EventBus.getDefault().post(event);
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else{
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Same request pattern as myGuestMealsDetail, but against the auditor's detail endpoint. It
     * uses a shorter retry, and every error is also logged and broadcast.
     */
    public void auditGuestMealsDetail(int id) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();

            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("id",id);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mModel.auditGuestMealsDetail("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(1, 1))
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
                    .subscribe(new SampleObserver<MyApplicationdetailResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            // Every error, whether an API error or not, is logged and announced as
                            // "auditGuestMealsDetailerror" before the message handling below.
                            // Listeners therefore learn of failures that show no message.
                            Log.e(TAG, String.valueOf(e instanceof ApiException ? ((ApiException)e).getMsg() : e));
                            BaseMsgEvent event = new BaseMsgEvent("auditGuestMealsDetailerror");
                            EventBus.getDefault().post(event);
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException)e).getMsg())) {
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else if (((ApiException)e).getCode().equals("40501")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait1)+"");
                                } else if (((ApiException)e).getCode().equals("40502")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait2)+"");
                                }else{
                                    mRootView.showMessage(((ApiException)e).getMsg());
                                }
                            }
                        }

                        @Override
                        public void onNext(MyApplicationdetailResponse baseResponse) {
                            // Success and failure reuse the tags from myGuestMealsDetail, so a
                            // listener cannot tell which of the two requests produced an event.
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null) {
                                mRootView.changeDisturbStatus();
                                MyApplicationListItem read = baseResponse.getData();
                                BaseMsgEvent event = new BaseMsgEvent("detailitem");
                                event.setData(read);
                                EventBus.getDefault().post(event);
                            } else if(baseResponse.getMsg() != null) {
                                BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapplyerror");
                                event.setData(baseResponse.getCode());
                                EventBus.getDefault().post(event);
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else{
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Submits an audit decision for application id with a status and a refusal reason. Success is
     * signalled by a "sendwaitmetoapply" event rather than by returned data.
     */
    public void auditGuestMeals(int id,int status,String getStatus,String refusalreason) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid != null && AK != null) {
            long time = System.currentTimeMillis();

            Map<String, String> signmap = new HashMap<>();
            signmap.put("appkey", "1234567890");
            signmap.put("time", time + "");
            signmap.put("uid", uid);
            signmap.put("ak", AK);

            Map<String, Object> cipMap = new HashMap<>();
            cipMap.put("id",id);
            cipMap.put("status",status);
            // companyAuditor is added only when getStatus is "1" and status is 2 or -1. Example:
            // getStatus "1" with status 2 sends {id, status, companyAuditor: uid, refusalreason},
            // while getStatus "0" or status 1 leaves companyAuditor out. getStatus must be
            // non-null, since equals is called on it.
            if(getStatus.equals("1") && (status == 2 || status == -1)){
                cipMap.put("companyAuditor",uid);
            }
            // refusalreason goes into the body whatever the status, so callers pass it even when
            // there is nothing to refuse.
            cipMap.put("refusalreason",refusalreason);
            JSONObject cipherJson = new JSONObject(cipMap);
            String ciphertext = null;
            try {
                ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mModel.auditGuestMeals("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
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
                    .subscribe(new SampleObserver<BaseResponse>() {
                        @Override
                        public void onCompleted() {
                            System.out.print("onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            mRootView.hideLoading();
                            // Error display follows the same order as in myGuestMealsDetail; this
                            // request broadcasts no error event.
                            if (e instanceof ApiException && !TextUtils.isEmpty(((ApiException)e).getMsg())) {
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && ((ApiException)e).getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else if (((ApiException)e).getCode().equals("40501")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait1)+"");
                                } else if (((ApiException)e).getCode().equals("40502")) {
                                    ToastUtil.show(UiUtils.getResources().getText(R.string.wait2)+"");
                                }else{
                                    mRootView.showMessage(((ApiException)e).getMsg());
                                }
                            }
                        }

                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            // The success branch updates the view and then posts the tag with no
                            // data attached.
                            if (baseResponse.getCode().equals("0") && baseResponse.getMsg() != null) {
                                mRootView.changeDisturbStatus();
                                BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapply");
                                EventBus.getDefault().post(event);
                            } else if(baseResponse.getMsg() != null) {
                                // A failure code is attached to the event so listeners can react
                                // to the specific code.
                                BaseMsgEvent event = new BaseMsgEvent("sendwaitmetoapplyerror");
                                event.setData(baseResponse.getCode());
                                EventBus.getDefault().post(event);
                                if(CommonUtil.isEnglishLanguage(WEApplication.getContext()) && baseResponse.getMsg().contains("无法操作")){
                                    mRootView.showMessage("Unbound conference screen is inoperable!");
                                }else{
                                    mRootView.showMessage(baseResponse.getMsg());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * mWheres is emptied only here; the size check skips clear() when the list is already empty.
     */
    public void clearList(){
        if(mWheres.size() > 0) {
            mWheres.clear();
        }
    }
}
