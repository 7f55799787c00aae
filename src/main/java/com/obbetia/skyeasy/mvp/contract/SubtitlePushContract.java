/*
 * Links a screen that lists conference rooms and reports the outcome of innercut to a Model that
 * loads the rooms and sends innercut with a params string.
 */
package com.obbetia.skyeasy.mvp.contract;

import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.mvp.model.entity.ConferenceRoom;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;

import java.util.List;

import rx.Observable;

public interface SubtitlePushContract {
    interface View extends BaseView {
        void setConferenceRoomList(List<ConferenceRoom> list);

        /**
         * The callback carries both a flag and a message, so the View receives text with either
         * outcome.
         */
        void innercutSuccess(boolean success, String message);
    }

    interface Model {
        Observable<ConferenceRoomResponse> getConferenceRooms(String appkey, long sign_time, String uid, String ak, String sign);

        Observable<BaseResponse> innercut(String appkey, long sign_time, String uid, String ak, String sign, String params);
    }

}
