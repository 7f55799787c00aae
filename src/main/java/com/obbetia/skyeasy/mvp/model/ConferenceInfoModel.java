/*
 * Carries the actions of a conference detail screen: sign, cancel, attend, advanceEnd, reloading
 * one meeting, and audit. Each method forwards appkey, sign_time, uid, ak, sign and a params
 * string to the common service and returns its Observable unchanged. The model keeps no state
 * beyond the service and cache references set in the constructor. All actions except
 * getMeetingById emit a plain BaseResponse; getMeetingById yields a ConferenceResponse, through
 * the same call that ConferenceMsgModel makes.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

public class ConferenceInfoModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceInfoContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceInfoModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<BaseResponse> sign(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<BaseResponse> responseObservable = mCommonService.sign(appkey, sign_time, uid, ak, sign, params);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> cancel(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<BaseResponse> responseObservable = mCommonService.cancel(appkey, sign_time, uid, ak, sign, params);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> attend(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<BaseResponse> responseObservable = mCommonService.attend(appkey, sign_time, uid, ak, sign, params);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> advanceEnd(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<BaseResponse> responseObservable = mCommonService.advanceEnd(appkey, sign_time, uid, ak, sign, params);
        return responseObservable;
    }

    @Override
    public Observable<ConferenceResponse> getMeetingById(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<ConferenceResponse> observable = mCommonService.getMeetingById(appkey, sign_time, uid, ak, sign, params);
        return observable;
    }

    @Override
    public Observable<BaseResponse> audit(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        // audit forwards to conferenceAudit, the only method in this class whose service method
        // has a different name from its own.
        Observable<BaseResponse> baseResponseObservable = mCommonService.conferenceAudit(appkey, sign_time, uid, ak, sign, params);
        return baseResponseObservable;
    }
}
