/*
 * Provides the caller's own conference list and cancellation for MyConferenceContract.Model, both
 * through the common service obtained in the constructor from the base-class manager. Each method
 * forwards the same six fields (appkey, time, uid, ak, sign and ciphertext) in the same order and
 * returns the service Observable as is. There is no separate id parameter, so the target of cancel
 * has to travel inside those six fields.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.MyConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

public class MyConferenceModel extends BaseModel<ServiceManager, CacheManager> implements MyConferenceContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public MyConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferencesResponse> getConferences(String appkey, long time, String uid, String ak,
                                                          String sign, String ciphertext) {
        Observable<ConferencesResponse> conferenceResponseObservable = mCommonService.getConference(
                appkey,time,uid,ak,sign,ciphertext);
        return conferenceResponseObservable;
    }

    /**
     * This returns only a BaseResponse, so the caller learns the outcome but gets no refreshed
     * list; it would need to call getConferences again for that.
     */
    @Override
    public Observable<BaseResponse> cancel(String appkey, long time, String uid, String ak,
                                           String sign, String ciphertext) {
       Observable<BaseResponse> responseObservable = mCommonService.cancel(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }
}
