/*
 * Backs the conference booking editor with five pass-through requests to the common service: idle
 * rooms, existing bookings, the member list, the booking itself and a conflict check. Each method
 * forwards its arguments in order and returns the service Observable with no transformation, so
 * parsing, threading and error handling do not happen here. Bookings and the conflict check share
 * ConferenceBookResponse, so a subscriber can treat both results the same way.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BookConferenceResponse;
import com.obbetia.skyeasy.response.ConferenceBookResponse;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;
import com.obbetia.skyeasy.response.MembersResponse;

import rx.Observable;

public class ConferenceEditModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceEditContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceEditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferenceRoomResponse> getConferenceRooms(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        // getConferenceRooms maps to getConferenceRoomIdle, so the rooms returned are whatever
        // that endpoint yields for param. ConferenceFilterModel makes the same call.
        Observable<ConferenceRoomResponse> conferenceResponseObservable = mCommonService.getConferenceRoomIdle(appkey, sign_time, uid, ak, sign, param);
        return conferenceResponseObservable;
    }

    @Override
    public Observable<ConferenceBookResponse> getConferenceBooks(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        Observable<ConferenceBookResponse> conferenceBookResponseObservable = mCommonService.getConferenceBooks(appkey, sign_time, uid, ak, sign, param);
        return conferenceBookResponseObservable;
    }

    @Override
    public Observable<MembersResponse> getMembers(String appkey, long sign_time, String uid, String ak, String sign) {
        // getMembers maps to getConferenceMembers and takes no param, so the result cannot vary
        // with any particular conference passed in.
        Observable<MembersResponse> membersResponseObservable = mCommonService.getConferenceMembers(appkey, sign_time, uid, ak, sign);
        return membersResponseObservable;
    }

    @Override
    public Observable<BookConferenceResponse> bookConference(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        Observable<BookConferenceResponse> bookConferenceResponseObservable = mCommonService.bookConference(appkey, sign_time, uid, ak, sign, param);
        return bookConferenceResponseObservable;
    }

    @Override
    public Observable<ConferenceBookResponse> checkConflict(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        // checkConflict returns the same type as getConferenceBooks. Nothing here ties it to
        // bookConference, so a caller decides whether to check before booking.
        Observable<ConferenceBookResponse> conferenceBookResponseObservable = mCommonService.checkConflict(appkey, sign_time, uid, ak, sign, param);
        return conferenceBookResponseObservable;
    }
}
