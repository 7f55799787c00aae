/*
 * Loads one conference by forwarding getMeetingById, with its params string, to the common service
 * and returning the Observable of ConferenceResponse unchanged. ConferenceInfoModel uses the
 * identical call. The service and cache references are obtained once in the constructor from the
 * managers in BaseModel.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceMsgContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.ConferenceResponse;

import rx.Observable;

public class ConferenceMsgModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceMsgContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceMsgModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferenceResponse> getMeetingById(String appkey, long sign_time, String uid, String ak, String sign, String params) {
        Observable<ConferenceResponse> observable = mCommonService.getMeetingById(appkey, sign_time, uid, ak, sign, params);
        return observable;
    }
}
