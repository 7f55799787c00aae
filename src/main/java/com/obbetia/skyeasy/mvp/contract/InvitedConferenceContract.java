package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.Conference;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

/**
 * The interface Invited conference contract.
 */
public interface InvitedConferenceContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets conferences.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param status    the status
         * @return the conferences
         */
        Observable<ConferencesResponse> getConferences(String token,long timeStamp,String appKey,String sign,String userId,String status);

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
         * Start load more.
         */
        void startLoadMore();

        /**
         * End load more.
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
