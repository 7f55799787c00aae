/*
 * Supplies rooms for conference filtering by forwarding to the common service's
 * getConferenceRoomIdle, the same call ConferenceEditModel makes, and returns its Observable
 * unchanged. The service and cache are resolved once in the constructor.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceFilterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.ConferenceRoomResponse;

import rx.Observable;

public class ConferenceFilterModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceFilterContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceFilterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferenceRoomResponse> getConferenceRooms(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        // param is forwarded as given; an empty or null value reaches the service without any
        // check.
        Observable<ConferenceRoomResponse> conferenceResponseObservable = mCommonService.getConferenceRoomIdle(appkey, sign_time, uid, ak, sign, param);
        return conferenceResponseObservable;
    }
}
