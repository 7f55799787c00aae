package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.app.adapter.ConferencesRecyclerAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

/**
 * The interface Conference contract.（我的会议；待审核的会议；受邀会议借口集合）
 */
public interface MyConferenceContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets conferences.（我的会议；待审核的会议；受邀会议）
         *
         * @param auth      the auth
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param status    the status
         * @return the conferences
         */
        Observable<ConferencesResponse> getConferences(String auth, long timeStamp, String appKey, String sign, String userId, String status);

        /**
         * Cancel base response.取消会议
         *
         * @param auth      the auth
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param meetingId the meeting id
         * @return the base response
         */
        Observable<BaseResponse> cancel(String auth, long timeStamp,
                                        String appKey, String sign, String userId, String meetingId);

    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets adapter.
         *
         * @param defaultAdapter the default adapter
         */
        void setAdapter(ConferencesRecyclerAdapter defaultAdapter);

        /**
         * 开始加载更多
         */
        void startLoadMore();

        /**
         * 停止加载更多
         */
        void endLoadMore();

        /**
         * Go conference detail.
         *
         * @param conference the conference
         */
        void goConferenceInfo(Conference conference);

        /**
         * Show viewstub.
         *
         * @param type the type
         */
        void showViewstub(int type);

        /**
         * Hide viewstub.
         */
        void hideViewstub();
    }
}
