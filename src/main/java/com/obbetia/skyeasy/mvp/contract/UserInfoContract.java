/*
 * Describes a screen for viewing and editing the user's profile. Model loads the info, saves
 * changes through a param string and uploads an image as a multipart body; View receives the User
 * with an isSave flag, plus whether a refresh is needed.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import okhttp3.MultipartBody;

import rx.Observable;

public interface UserInfoContract {
    interface View extends BaseView {
        void setAdapter(User user, boolean isSave);

        void setNeedRefresh(boolean refresh);
    }

    interface Model {
        Observable<UserInfoResponse> getUserInfo(String appkey, long sign_time, String uid, String ak, String sign);

        Observable<BaseResponse> updateUser(String appkey, long sign_time, String uid, String ak, String sign, String param);

        Observable<BaseResponse> uploadHeadIMG(MultipartBody body);
    }

}
