/*
 * Supplies completion rate data for the completion amount screen by forwarding to the common
 * service's ranking call. The constructor reads the service and cache handles from the managers
 * passed to the base model. getRateList returns the service's Observable unchanged, so
 * subscription and threading are left to the caller.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.CompletionRateResponse;
import com.obbetia.skyeasy.task.mvp.contract.CompletionAmountContract;

import rx.Observable;

public class CompletionAmountModel extends BaseModel<ServiceManager, CacheManager>  implements CompletionAmountContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public CompletionAmountModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<CompletionRateResponse> getRateList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // Arguments go through in the order they arrive. Nothing here maps, caches or handles
        // errors, so failures reach the subscriber as the service emits them.
        Observable<CompletionRateResponse> baseResponseObservable = mCommonService.ranking(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
