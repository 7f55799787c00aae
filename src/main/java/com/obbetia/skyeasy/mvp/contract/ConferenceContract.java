package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.AuditImpResponse;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

/**
 * The interface Conference contract.
 */
public interface ConferenceContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * 获取需要通知签到的会议
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the sign in
         */
        Observable<ConferenceResponse> getSignIn(String token,long timeStamp,String appKey,String sign,String userId);

        /**
         * Sign observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param meetingId the meeting id
         * @return the observable
         */
        Observable<BaseResponse> sign(String token,long timeStamp,String appKey,String sign,String userId,String meetingId);

        /**
         * Gets audit count.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the audit count
         */
        Observable<AuditImpResponse> getAuditCount(String token,long timeStamp,String appKey,String sign,String userId);


    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Show sign in dig.
         *
         * @param conference the conference
         */
        void showSignInDig(Conference conference);

        /**
         * Dis sign dialog.
         */
        void disSignInDig();

        /**
         * 通知签到dialog，签到，提前退出们.
         *
         * @param title   the title
         * @param message the message
         */
        void showAlertDig(String title,String message);

        /**
         * 更新待审核会议数量
         *
         * @param count the count
         */
        void updateAudio(int count);

    }
}
