/*
 * Lists entries, deletes an entry and changes the disturb status for MyWhereContract.Model, each
 * through the common service taken in the constructor from the base-class manager. All three
 * methods forward the same six signed fields in the same order and return the service Observable
 * unchanged. Their result types differ: the list yields MyWhereResponse, the delete yields
 * WhereEditResponse, and the status change yields a plain BaseResponse.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.MyWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import rx.Observable;

public class MyWhereModel extends BaseModel<ServiceManager, CacheManager> implements MyWhereContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public MyWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<MyWhereResponse> getMyWheres(String appkey, long time, String uid, String ak,
                                                   String sign, String ciphertext) {
        Observable<MyWhereResponse> myWheres = mCommonService.getMyWheres(appkey, time, uid, ak,
                sign, ciphertext);
        return myWheres;
    }

    /**
     * This maps to getWhereDeleteResp on the service. The entry to remove is not a parameter of
     * its own and must be carried inside the six fields.
     */
    @Override
    public Observable<WhereEditResponse> deleteWhere(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<WhereEditResponse> myWheres = mCommonService.getWhereDeleteResp(appkey, time, uid, ak, sign, ciphertext);
        return myWheres;
    }

    @Override
    public Observable<BaseResponse> changeDisturbStatus(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.changeDisturbStatus(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }
}
