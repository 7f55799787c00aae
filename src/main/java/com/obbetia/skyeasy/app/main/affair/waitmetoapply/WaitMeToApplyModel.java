/*
 * Data source for the list screen. It looks up the common service once at construction and
 * forwards both requests to it unchanged, returning the service's observables without transforming
 * them. Each request is a single pass-through call.
 */
package com.obbetia.skyeasy.app.main.affair.waitmetoapply;

import com.obbetia.skyeasy.app.main.affair.myapplication.MyApplicationResponse;
import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public class WaitMeToApplyModel extends BaseModel<ServiceManager, CacheManager> implements WaitMeToApplyContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public WaitMeToApplyModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        // These lines rely on the super constructor having already stored the managers in
        // mServiceManager and mCacheManager.
        mCommonService = mServiceManager.getCommonService();
        mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<MyApplicationResponse> myAuditGuestMealsByGroup(String appkey, long time, String uid, String ak, String sign, String ciphertext) {

        Observable<MyApplicationResponse> groupStructure = mCommonService.myAuditGuestMealsByGroup(appkey, time, uid, ak, sign, ciphertext);
        return groupStructure;
    }

    @Override
    public Observable<BaseResponse> auditGuestMeals(String appkey, long time, String uid, String ak, String sign, String ciphertext) {

        Observable<BaseResponse> groupStructure = mCommonService.auditGuestMeals(appkey, time, uid, ak, sign, ciphertext);
        return groupStructure;
    }
}
