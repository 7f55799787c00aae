/*
 * Covers adding, editing and deleting a group for MyGroupEditContract.Model by forwarding the six
 * signed request fields to the matching common-service method. All three methods share the same
 * signature and BaseResponse result, so the only thing that decides the operation is which method
 * is called. Group details and ids have no parameters of their own and must travel in the six
 * fields. The service is looked up once in the constructor from the manager held by the base
 * class.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.MyGroupEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;

import rx.Observable;

public class MyGroupEditModel extends BaseModel<ServiceManager, CacheManager> implements MyGroupEditContract
        .Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public MyGroupEditModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();

    }


    /**
     * Each of the three methods returns the service Observable untouched, leaving subscription to
     * the caller.
     */
    @Override
    public Observable<BaseResponse> addGroup(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.addGroup(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> editGroup(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.editGroup(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }

    @Override
    public Observable<BaseResponse> deleteGroup(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.deleteGroup(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }
}
