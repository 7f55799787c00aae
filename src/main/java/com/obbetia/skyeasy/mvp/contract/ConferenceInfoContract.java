package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

/**
 * The interface Conference info contract.
 */
public interface ConferenceInfoContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets meeting by id.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param meetingId the meeting id
         * @return the meeting by id
         */
        Observable<ConferenceResponse> getMeetingById(String token,long timeStamp,String appKey,String sign,String userId,String meetingId);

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
         * 我接受的会议有两种操作：取消参加和确认参加
         * attend ：确认参加,cancel：取消参加
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param meetingId the meeting id
         * @return the observable
         */
        Observable<BaseResponse> attend(String token,long timeStamp,String appKey,String sign,String userId,String meetingId);

        /**
         * Cancel observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param meetingId the meeting id
         * @return the observable
         */
        Observable<BaseResponse> cancel(String token,long timeStamp,String appKey,String sign,String userId,String meetingId);


        /**
         * 会议审核
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the observable
         */
        Observable<BaseResponse> audit(String token,long timeStamp,String appKey,String sign,String userId,String postData);

        /**
         * 提前终止会议
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the observable
         */
        Observable<BaseResponse> advanceEnd(String token,long timeStamp,String appKey,String sign,String userId,String postData);


    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets up data.
         *
         * @param data the data
         */
        void setUpData(Conference data);

        /**
         * 重新设置签到状态
         */
        void signed();

        /**
         * 待审核
         * audit,agree 审核通过
         * audit,agree 审核不通过
         * attend,cancel,取消参加
         * attend,agree,确认参加
         * sign,签到
         * advance_end 提前终止会议
         *
         * @param status the status
         * @param type   the type
         */
        void changeStatus(String status,int type);

        /**
         * Hide attend.(不能再发起确认参加或取消参加的请求)
         *
         * @param type the type
         */
        void hideAttend(int type);
    }
}
