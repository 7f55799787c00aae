/*
 * Supplies the conference audit list by forwarding needAuditList with its params string to the
 * common service. The resulting Observable of ConferencesResponse is returned unchanged. The
 * common service and cache are fetched once in the constructor from the managers held by
 * BaseModel.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceAuditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.ConferencesResponse;

import rx.Observable;

public class ConferenceAuditModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceAuditContract.Model {
    private CommonService mCommonService;

    private CommonCache mCommonCache;

    public ConferenceAuditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<ConferencesResponse> needAuditList(String appkey, long signTime, String uid, String ak, String sign, String params) {
        // Argument order must match the service call exactly. Every argument except signTime is a
        // String, so a swap would still compile.
        Observable<ConferencesResponse> conferenceResponseObservable = mCommonService.needAuditList(appkey, signTime, uid, ak, sign, params);
        return conferenceResponseObservable;
    }
}
