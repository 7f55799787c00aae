/*
 * Drives the edit screen for WhereBook entries: saving a new entry, changing or deleting an
 * existing one, and loading quick-input phrases. Each one is a signed request made through the
 * injected model. Every request reads uid and AK from app preferences and returns silently if
 * either is missing. It then signs appkey, the current time, uid and AK with SignUtil, and save,
 * edit and delete also AES-encrypt a JSON payload. The Rx chains run the network call on the io
 * scheduler and deliver results on the main thread, bound to the activity lifecycle. Outcomes are
 * reported through the view or an EventBus "readData" event.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.BaseMsgEvent;
import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.entity.WhereBook;
import com.obbetia.skyeasy.response.QuickInputResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class WhereEditPresenter extends BasePresenter<WhereEditContract.Model, WhereEditContract.View> {

    /**
     * Both arguments are passed straight to BasePresenter; the presenter keeps no other state, so
     * each request below rebuilds its credentials and signature from scratch.
     */
    @Inject
    public WhereEditPresenter(WhereEditContract.Model model, WhereEditContract.View rootView) {
        super(model, rootView);
    }

    //保存
    public void requestWhereSave(WhereBook book) {
        // Both credentials come from shared app preferences; a missing value ends the call with no
        // request and no message to the user.
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid==null||AK==null) {
            return;
        }

        // The same timestamp is signed as a string and also passed as its own request argument, so
        // both must use this one value; for example, time 42 is signed as "42".
        long time = System.currentTimeMillis();
        // Only these four entries feed the signature; the ciphertext is passed alongside, outside
        // the signed map.
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        String ciphertext=null;
        try {
            // The whole book is serialized by WhereBook.toJSON and then encrypted; if encryption
            // throws, the trace is printed and the request still goes out with a null ciphertext.
            ciphertext = AESUtil.getInstance().encrypt(book.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: the first subscribeOn puts the network call on the io scheduler.
        // doOnSubscribe sits before the second subscribeOn, so showLoading runs on the main
        // thread. observeOn then moves onNext, onError and the hideLoading in doAfterTerminate
        // onto the main thread.
        mModel.getWhereSave("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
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
                .compose(((BaseActivity)(mRootView)).<WhereEditResponse>bindToLifecycle())
                .subscribe(new SampleObserver<WhereEditResponse>() {

                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides loading before handing the error on to SampleObserver's own
                        // handling.
                        mRootView.hideLoading();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(WhereEditResponse response) {
                        // Success needs both code "0" and the exact message "成功"; any other pair,
                        // including code "0" with a different message, takes the failure branch.
                        if (response.getCode().equals("0") && response.getMsg().equals("成功")) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.pulish_success));
                            // On success the publish toast is shown and the screen closes itself.
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(response.getMsg());
                            // On failure the server message is shown and a "readData" event
                            // carrying the string "error" is posted on the default EventBus for
                            // subscribers elsewhere.
                            String resp="error";
                            BaseMsgEvent msgEvent = new BaseMsgEvent("readData");
                            msgEvent.setData(resp);
                            EventBus.getDefault().post(msgEvent);
                        }
                    }
                });
    }

    //修改
    public void requestWhereEdit(int id,String content,String startTime,String esTime) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid==null||AK==null) {
            return;
        }

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // Only these four fields are sent, wrapped in a JSONObject built from the map, for example
        // {"id":5,"content":"...","startTime":"...","esTime":"..."}; HashMap gives no fixed key
        // order.
        Map<String,Object> cipMap = new HashMap<>();
        cipMap.put("id", id);
        cipMap.put("content", content);
        cipMap.put("startTime", startTime);
        cipMap.put("esTime", esTime);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same threading, loading and lifecycle handling as the save request; only the model call
        // and the success text differ.
        mModel.getWhereEdit("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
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
                .compose(((BaseActivity)(mRootView)).<WhereEditResponse>bindToLifecycle())
                .subscribe(new SampleObserver<WhereEditResponse>() {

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
                    public void onNext(WhereEditResponse response) {
                        // Success and failure handling match the save request, with the
                        // change_success text and the same "readData" error event.
                        if (response.getCode().equals("0") && response.getMsg().equals("成功")) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.change_success));
                            mRootView.killMyself();
                        } else {
                            mRootView.showMessage(response.getMsg());
                            String resp="error";
                            BaseMsgEvent msgEvent = new BaseMsgEvent("readData");
                            msgEvent.setData(resp);
                            EventBus.getDefault().post(msgEvent);
                        }
                    }
                });
    }

    //获取相关快捷短语
    public void getQuickInput() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid==null||AK==null) {
            return;
        }

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        // This request has no encrypted payload and is retried through RetryWithDelay(3, 2) before
        // an error reaches the subscriber. Its empty doOnSubscribe and doAfterTerminate actions
        // mean no loading indicator is shown.
        mModel.getQuickInput("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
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
                .compose(((BaseActivity) (mRootView)).<QuickInputResponse>bindToLifecycle())
                .subscribe(new Subscriber<QuickInputResponse>() {

                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // Any error that gets past the retries shows the connecting_wrong text.
                        mRootView.showMessage(WEApplication.getContext().getString(R.string.connecting_wrong));
                    }

                    @Override
                    public void onNext(QuickInputResponse response) {
                        // A reply that is not a success, or one with null data, leaves the view
                        // unchanged and shows no message.
                        if (response.getCode().equals("0") && response.getMsg().equals("成功")) {
                            if (response.getData() != null) {
                                mRootView.setQuickInput(response.getData());
                            }
                        }
                    }
                });
    }

    //删除
    public void requestWhereDelete(String id) {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid==null||AK==null) {
            return;
        }

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time+"");
        signmap.put("uid", uid);
        signmap.put("ak", AK);
        Map<String,Object> cipMap = new HashMap<>();
        // The id arrives as a String here, unlike the int in requestWhereEdit, so the JSON holds
        // it quoted, for example {"id":"5"}.
        cipMap.put("id", id);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext=null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mModel.deleteWhere("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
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
                .compose(((BaseActivity) (mRootView)).<WhereEditResponse>bindToLifecycle())
                .subscribe(new SampleObserver<WhereEditResponse>() {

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
                    public void onNext(WhereEditResponse response) {
                        // Deletion counts as done only when code is "0", the message is "成功" and
                        // data is non-null. Every other case shows delect_failed and keeps the
                        // screen open.
                        if (response.getCode().equals("0") && response.getMsg().equals("成功")) {
                            if (response.getData() != null) {
                                mRootView.showMessage(WEApplication.getContext().getString(R.string.delect_success));
                                mRootView.killMyself();
                            } else {
                                mRootView.showMessage(WEApplication.getContext().getString(R.string.delect_failed));
                            }
                        } else {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.delect_failed));
                        }
                    }
                });
    }
}
