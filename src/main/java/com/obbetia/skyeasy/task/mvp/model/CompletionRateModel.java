/*
 * Fetches completion rate data for the completion rate screen through the same ranking endpoint
 * that the amount model uses. Service and cache handles come from the managers given to the base
 * model at construction. getRateList hands back the service's Observable as is, so the caller
 * picks when it runs and on which threads.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.CompletionRateResponse;
import com.obbetia.skyeasy.task.mvp.contract.CompletionRateContract;

import rx.Observable;

public class CompletionRateModel extends BaseModel<ServiceManager, CacheManager>  implements CompletionRateContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public CompletionRateModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<CompletionRateResponse> getRateList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // The parameters are forwarded in order. There is no transformation, caching or error
        // mapping, so the caller sees the raw service result.
        Observable<CompletionRateResponse> baseResponseObservable = mCommonService.ranking(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
