/*
 * Serves the main conference screen with three pass-through requests to the common service: the
 * sign-in list, the sign action with a params string, and the audit count as an AuditImpResponse.
 * Each method returns the service Observable unchanged. The service and cache references are
 * fetched once in the constructor.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.AuditImpResponse;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

public class ConferenceModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferenceResponse> getSignIn(String appkey, long sign_time, String uid, String ak, String sign) {
        // getSignIn takes no params string, so its result can depend only on appkey, sign_time,
        // uid, ak and sign.
        Observable<ConferenceResponse> myWheres = mCommonService.getSignIn(appkey, sign_time, uid, ak, sign);
        return myWheres;
    }

    @Override
    public Observable<BaseResponse> sign(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        // Same service call as ConferenceInfoModel.sign; both screens reach one service method.
        Observable<BaseResponse> responseObservable = mCommonService.sign(appkey, sign_time, uid, ak, sign, params);
        return responseObservable;
    }

    @Override
    public Observable<AuditImpResponse> getAuditCount(String appkey, long sign_time, String uid, String ak, String sign) {
        Observable<AuditImpResponse> responseObservable = mCommonService.getAuditCount(appkey, sign_time, uid, ak, sign);
        return responseObservable;
    }
}
