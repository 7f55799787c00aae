/*
 * Sends add, edit and delete requests for a personal group and closes the screen when the server
 * reports success. Each method reads uid and AK from preferences and returns early if either is
 * missing. It then builds the signature map, encrypts a JSON payload with AESUtil and subscribes
 * to the matching model call on the io scheduler, with results delivered on the main thread.
 * Success means code "0" together with the exact message 成功. On success a localized toast is shown
 * and killMyself is called. Otherwise any server message is shown. None of the three retries, and
 * their loading hooks are empty.
 */
package com.obbetia.skyeasy.mvp.presenter;

import com.obbetia.skyeasy.R;
import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.entity.PersonalGroup;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.utils.AESUtil;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 个人组新增编辑Presenter
 */
@ActivityScope
public class MyGroupEditPresenter extends BasePresenter<MyGroupEditContract.Model, MyGroupEditContract.View> {

    /**
     * Only stores the model and view; nothing is requested until one of the methods below is
     * called.
     */
    @Inject
    public MyGroupEditPresenter(MyGroupEditContract.Model model, MyGroupEditContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 请求新增个人组
     *
     * @param personalGroup 要新增的个人组
     */
    public void requestAddGroup(PersonalGroup personalGroup) {
        // 获取用户id和AK
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        // Without uid and AK the request cannot be signed, so the method returns with no message
        // to the user.
        if (uid == null || AK == null) {
            return;
        }

        long time = System.currentTimeMillis();

        // 设置签名的参数
        Map<String, String> signmap = new HashMap<>();
        // Signed fields are appkey, time, uid and ak; addGroup also receives the same values as
        // separate arguments, and both must stay in step.
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // AES加密
        String ciphertext = null;
        try {
            // The whole group is serialized by toJSON and encrypted. If that throws, ciphertext
            // stays null and the request is still sent.
            ciphertext = AESUtil.getInstance().encrypt(personalGroup.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MyGroupEditContract.Model) mModel).addGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Left empty, so no loading indicator is shown during the request, and the
                    // closing hook below is empty as well.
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
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to SampleObserver; the screen stays open.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Both conditions are needed to close the screen: code "0" with any
                        // message other than 成功 falls through and only shows that message. A null
                        // message in that case shows nothing.
                        if (response.getCode().equals("0") && "成功".equals(response.getMsg())) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.add_success));

                            //添加完界面跳回
                            mRootView.killMyself();
                        } else if (response.getMsg() != null) {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求编辑个人组
     *
     * @param personalGroup 要编辑的个人组
     */
    public void requestEditGroup(PersonalGroup personalGroup) {
        // 获取用户id和AK
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid == null || AK == null) {
            return;
        }

        long time = System.currentTimeMillis();

        // 设置签名的参数
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // AES加密
        String ciphertext = null;
        try {
            // Same payload rule as add: the full group is serialized and encrypted.
            ciphertext = AESUtil.getInstance().encrypt(personalGroup.toJSON());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MyGroupEditContract.Model) mModel).editGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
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
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are handled by SampleObserver and the screen stays open.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // As with add, the edit counts as successful only when the message equals
                        // 成功; then edit_success is shown and the screen closes.
                        if (response.getCode().equals("0") && "成功".equals(response.getMsg())) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.edit_success));

                            //编辑完界面跳回
                            mRootView.killMyself();
                        } else if (response.getMsg() != null) {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求删除个人组
     *
     * @param crowdId 个人组id
     */
    public void requestDeleteGroup(Long crowdId) {
        // 获取用户id和AK
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);

        if (uid == null || AK == null) {
            return;
        }

        long time = System.currentTimeMillis();

        // 设置签名的参数
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        // AES加密
        Map<String, Object> cipMap = new HashMap<>();
        // Only the group id is sent, as {"crowdId": id}.
        cipMap.put("crowdId", crowdId);
        JSONObject cipherJson = new JSONObject(cipMap);
        String ciphertext = null;
        try {
            ciphertext = AESUtil.getInstance().encrypt(cipherJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((MyGroupEditContract.Model) mModel).deleteGroup("1234567890", time, uid, AK, SignUtil.getSign(signmap), ciphertext)
                .subscribeOn(Schedulers.io())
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
                .compose(((BaseActivity) mRootView).<BaseResponse>bindToLifecycle())
                .subscribe(new SampleObserver<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed to SampleObserver; the screen is not closed.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The delete follows the same success rule as add and edit and then closes
                        // the screen, so the caller has to refresh any group list itself.
                        if (response.getCode().equals("0") && "成功".equals(response.getMsg())) {
                            mRootView.showMessage(WEApplication.getContext().getString(R.string.delete_success));

                            //删除完界面跳回
                            mRootView.killMyself();
                        } else if (response.getMsg() != null) {
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

}
