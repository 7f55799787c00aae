package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

/**
 * The interface Conference audit contract.
 */
public interface ConferenceAuditContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Need audit list observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param companyId the company id
         * @return the observable
         */
        Observable<ConferencesResponse> needAuditList(String token,long timeStamp,String appKey,String sign,String userId,String companyId);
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
        void setAdapter(DefaultAdapter defaultAdapter);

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
         * Show viewstub.无数据，错误提示显示
         *
         * @param type the type
         */
        void showViewstub(int type);

        /**
         * Hide viewstub.隐藏无数据错误提示
         */
        void hideViewstub();
    }
}
