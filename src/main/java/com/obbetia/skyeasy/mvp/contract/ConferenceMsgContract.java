package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

/**
 * The interface Conference msg contract.
 */
public interface ConferenceMsgContract {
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
         * @param mid       the mid
         * @return the meeting by id
         */
        Observable<ConferenceResponse> getMeetingById(String token,long timeStamp,String appKey,String sign,String userId,String mid);

    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets adapter.
         *
         * @param adapter the adapter
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * Show viewstub.显示无数据提示窗体
         *
         * @param type the type（0为聊天消息空，1为通知消息空）
         */
        void showViewstub(int type);

        /**
         * Hide viewstub.隐藏无数据提示
         */
        void hideViewstub();
    }
}
