/*
 * Loads data for the main screen: the user's profile, cached in shared preferences, and the ad
 * list, saved through AdIo and passed to the view as a position-to-URL map. Both requests read the
 * uid written by the login flows. The profile call also needs AK and is skipped without it. One
 * AdIo instance is created per presenter and reused by every ad refresh.
 */
package com.obbetia.skyeasy.mvp.presenter;

import android.util.Log;

import com.obbetia.skyeasy.WEApplication;
import com.obbetia.skyeasy.app.data.AdIo;
import com.obbetia.skyeasy.app.helper.SampleObserver;
import com.obbetia.skyeasy.base.BaseActivity;
import com.obbetia.skyeasy.di.scope.ActivityScope;
import com.obbetia.skyeasy.mvp.base.BasePresenter;
import com.obbetia.skyeasy.mvp.contract.MainContract;
import com.obbetia.skyeasy.mvp.model.api.Api;
import com.obbetia.skyeasy.mvp.model.entity.Ad;
import com.obbetia.skyeasy.response.AdResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.utils.SignUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    private AdIo adIo;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
        this.adIo = new AdIo();
    }

    /**
     * Signs appkey, time, uid and AK and fetches the profile, retrying a failed request up to 3
     * times with 2 seconds between tries. Loading is shown on subscribe and hidden after
     * termination; onError also hides it, so on failure hideLoading runs twice.
     */
    public void requestUserInfo() {
        String uid = WEApplication.getPrefs().getString("uid", null);
        String AK = WEApplication.getPrefs().getString("AK", null);
        if (uid == null || AK == null)
            return;

        long time = System.currentTimeMillis();
        Map<String, String> signmap = new HashMap<>();
        signmap.put("appkey", "1234567890");
        signmap.put("time", time + "");
        signmap.put("uid", uid);
        signmap.put("ak", AK);

        mModel.getUserInfo("1234567890", time, uid, AK, SignUtil.getSign(signmap))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
            @Override
            public void call() {
                mRootView.hideLoading();

            }
        }).compose(((BaseActivity) mRootView).<UserInfoResponse>bindToLifecycle())
                .subscribe(new SampleObserver<UserInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        System.out.print("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }


                    @Override
                    public void onNext(UserInfoResponse userInfoResponse) {

                        if (userInfoResponse.getCode().equals("0")) {
                            if (userInfoResponse.getData() != null) {
                                // headurl is stored prefixed with Api.APP_DOMAIN, and this value
                                // and nickname are what LoginPresenter.checkOpenId later sends.
                                WEApplication.getPrefs().edit()
                                        .putString("headurl", Api.APP_DOMAIN + userInfoResponse.getData().getHeadUrl())
                                        .putString("nickname", userInfoResponse.getData().getName())
                                        .putString("CompanyName", userInfoResponse.getData().getCompanyName())
                                        .commit();
                            }

                        }

                    }
                });
    }


    /**
     * Fetches ads for place, passing the stored uid without a null check. On code "0" with data,
     * the stored ads are replaced and each URL is keyed by its 1-based position, so two ads give
     * keys "1" and "2". updateAd runs on every response, with an empty map when the code is not
     * "0". A failed request calls nothing, so the view keeps what it had.
     */
    public void requestAds(String place) {

        String uid = WEApplication.getPrefs().getString("uid", null);
        mModel.getAds(uid, 1, "创维易助手", 1, WEApplication.getContext().getPackageName(), place)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SampleObserver<AdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AdResponse adResponse) {
                        HashMap<String, String> file_maps = new HashMap<>();
                        if (adResponse.getCode().equals("0")) {
                            if (adResponse.getData() != null) {
                                List<Ad> ads = adResponse.getData();

                                // Deleting before inserting makes the stored ads match the latest
                                // successful response instead of piling up across refreshes.
                                adIo.deleteAllAds();
                                //放到数据库里
                                for (int i = 0; i < ads.size(); i++) {
                                    adIo.InsertAd(ads.get(i));
                                    file_maps.put((i + 1) + "", ads.get(i).getUrl());
                                    Log.d("---------->", ads.get(i).getUrl());
                                }


                            }
                        }
                        mRootView.updateAd(file_maps);
                    }
                });
    }


}
