package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.User;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.SwitchCompanyResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * The interface Company contract.
 */
public interface CompanyContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Modify company observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param companyId the company id
         * @return the observable
         */
        Observable<BaseResponse> modifyCompany(String token,long timeStamp,String appKey,String sign,String userId,String companyId);

        /**
         * Gets user info.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the user info
         */
        Observable<UserInfoResponse> getUserInfo(String token,long timeStamp,String appKey,String sign,String userId);

        /**
         * Choose company list observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the observable
         */
        Observable<SwitchCompanyResponse> chooseCompanyList(String token,long timeStamp,String appKey,String sign,String userId);

        /**
         * 上传头像
         *
         * @param file the file 文件
         * @return the observable
         */
        Observable<BaseResponse> uploadHeadIMG(MultipartBody file);

        /**
         * 上传头像后修改用户信息
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param url       the url
         * @return the observable
         */
        Observable<BaseResponse> updateUser(String token,long timeStamp,String appKey,String sign,String userId,String url);


    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets needRefresh.
         *
         * @param needRefresh the need refresh
         */
        void setNeedRefresh(boolean needRefresh);
        /**
         * Sets adapter.
         *
         * @param data       the data
         * @param needModify the need modify
         */
        void setAdapter(User data,boolean needModify);
    }
}
