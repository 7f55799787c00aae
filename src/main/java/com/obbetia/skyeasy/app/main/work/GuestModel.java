/*
 * Implements GuestContract.Model by passing each call straight to CommonService, with no caching,
 * mapping or error handling of its own.
 */
package com.obbetia.skyeasy.app.main.work;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public class GuestModel extends BaseModel<ServiceManager, CacheManager> implements GuestContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    /**
     * Both services are fetched once here from the managers the superclass stores, so every call
     * below reuses the same CommonService instance.
     */
    public GuestModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        mCommonService = mServiceManager.getCommonService();
        mCommonCache = mCacheManager.getCommonCache();
    }

    /**
     * Arguments pass through unchanged and in the same order. The returned Observable is the
     * service's own, so scheduling and retries are decided by whoever subscribes.
     */
    @Override
    public Observable<GuestGroupInfoResponse> getUserGroupInfo(String appId, long time, String s1, String s2, String s3, String s4) {
        Observable<GuestGroupInfoResponse> mObservable =  mCommonService.getUserGroupInfo( appId, time,  s1,  s2,  s3,  s4);
        return mObservable;
    }

    @Override
    public Observable<GuestAudioListResponse> auditorList(String appId, long time, String s1, String s2, String s3) {
        Observable<GuestAudioListResponse> mObservable = mCommonService.auditorList(appId, time, s1,  s2,  s3);
        return mObservable;
    }

    /**
     * Typed as plain BaseResponse, so the caller sees only the base fields and no data payload.
     */
    @Override
    public Observable<BaseResponse> applyGuestMeals(String appId, long time, String s1, String s2, String s3, String s4) {
        Observable<BaseResponse> mObservable = mCommonService.applyGuestMeals(appId, time,  s1,  s2,  s3,  s4);
        return mObservable;
    }

}
