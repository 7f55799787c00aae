/*
 * Defines a personal-center screen and its two requests. The screen is filled from one User and
 * has a closeDig callback; Model loads the user info and sends feedback, whose content travels in
 * the param string.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import rx.Observable;

public interface PersonalCenterContract {

    interface View extends BaseView {
        void setAdapter(User user);

        void closeDig();
    }

    interface Model {
        Observable<UserInfoResponse> getUserInfo(String appkey, long sign_time, String uid, String ak, String sign);

        Observable<BaseResponse> feedback(String appkey, long sign_time, String uid, String ak, String sign, String param);
    }

}
