/*
 * Passes the application-detail requests from the presenter to the common service. Each of the
 * three calls forwards the presenter's signed and encrypted parameters unchanged and returns the
 * service's Observable as is. The service and cache are fetched once in the constructor, from the
 * managers handed to the base class. Threading, retries, lifecycle binding and result handling are
 * all applied by the presenter after these methods return.
 */
package com.obbetia.skyeasy.app.main.affair.detail;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public class MyApplicationDetailModel extends BaseModel<ServiceManager,CacheManager> implements MyApplicationDetailContract.Model{
    private CommonService mCommonService;
    private CommonCache mCommonCache;
    public MyApplicationDetailModel(ServiceManager serviceManager,CacheManager cacheManager) {
        super(serviceManager,cacheManager);
        // mServiceManager and mCacheManager are the fields set by the super call just above, so
        // both lookups depend on that call having stored the constructor arguments.
        this.mCommonService =  mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }


    @Override
    public Observable<MyApplicationdetailResponse> myGuestMealsDetail(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        // The model adds no schedulers here, so the presenter's subscribeOn decides which thread
        // the request runs on.
        Observable<MyApplicationdetailResponse> responseObservable = mCommonService.myGuestMealsDetail(appkey,time,uid,ak,sign,ciphertext);
        return responseObservable;
    }

    @Override
    public Observable<MyApplicationdetailResponse> auditGuestMealsDetail(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<MyApplicationdetailResponse> responseObservable = mCommonService.auditGuestMealsDetail(appkey,time,uid,ak,sign,ciphertext);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> auditGuestMeals(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        // This call yields a plain BaseResponse rather than the detail response, because the
        // caller only checks its code and message.
        Observable<BaseResponse> groupStructure = mCommonService.auditGuestMeals(appkey,time,uid,ak,sign,ciphertext);
        return groupStructure;
    }
}
