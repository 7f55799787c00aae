package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.AdResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import java.util.HashMap;

import rx.Observable;

/**
 * The interface Main contract.
 */
public interface MainContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets user info.
         *
         * @param auth      the auth
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the user info
         */
        Observable<UserInfoResponse> getUserInfo(String auth, long timeStamp, String appKey, String sign, String userId);

        /**
         * 获取首页轮播图
         * @param auth  the auth
         * @param timestamp the timestamp
         * @param appKey    the app key
         * @param adType    the ad type
         * @param userId    the user id
         * @param companyId the company id
         * @return the observable
         */
        Observable<AdResponse> getAds(String auth, int timestamp,String appKey,int adType, String userId, String companyId);


    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * 更新轮播图
         *
         * @param list AD数据
         */
        void updateAd(HashMap<String,String> list);
    }
}
