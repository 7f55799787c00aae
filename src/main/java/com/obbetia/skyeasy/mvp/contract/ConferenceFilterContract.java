package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;

import rx.Observable;

/**
 * The interface Conference filter contract.
 */
public interface ConferenceFilterContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets conference rooms.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @param postData  the post data
         * @return the conference rooms
         */
        Observable<ConferenceRoomResponse> getConferenceRooms(String token,long timeStamp,String appKey,String sign,String userId,String postData);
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
         * Go conference edit.
         *
         * @param data the data
         */
        void goConferenceEdit(ConferenceRoom data);
    }
}
