/*
 * Serves the five Model requests by forwarding each call to the CommonService obtained from the
 * ServiceManager. The arguments are passed unchanged and the service's Observable is returned as
 * is, with no mapping, retry or caching here.
 */
package com.obbetia.skyeasy.app.main.affair.myapplication;

import com.obbetia.skyeasy.app.main.work.GuestGroupInfoResponse;
import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MyWhereResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import rx.Observable;

public class MyApplicationModel extends BaseModel<ServiceManager, CacheManager> implements MyApplicationContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    /**
     * The service and cache are fetched once in the constructor, after the base class has stored
     * the managers. The getters are therefore not called again on later requests.
     */
    public MyApplicationModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        mCommonService = mServiceManager.getCommonService();
        mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<MyWhereResponse> getMyWheres(String appkey, long time, String uid, String ak, String sign, String cipertext) {
        Observable<MyWhereResponse> listObservable = mCommonService.getMyWheres(appkey, time, uid, ak, sign, cipertext);
        return listObservable;
    }

    @Override
    public Observable<WhereEditResponse> deleteWhere(String appkey, long time, String uid, String ak, String sign, String cipertext) {
        // The delete request maps to the service's getWhereDeleteResp call.
        Observable<WhereEditResponse> listObservable = mCommonService.getWhereDeleteResp(appkey, time, uid, ak, sign, cipertext);
        return listObservable;
    }

    @Override
    public Observable<BaseResponse> changeDisturbStatus(String appkey, long time, String uid, String ak, String sign, String cipertext) {
        Observable<BaseResponse> listObservable = mCommonService.changeDisturbStatus(appkey, time, uid, ak, sign, cipertext);
        return listObservable;
    }

    /**
     * Uses the same pass-through as the other requests. The response type is MyApplicationResponse
     * rather than a shared response class.
     */
    @Override
    public Observable<MyApplicationResponse> myGuestMealsList(String appkey, long time, String uid, String ak, String sign, String cipertext) {
        Observable<MyApplicationResponse> listObservable = mCommonService.myGuestMealsList(appkey, time, uid, ak, sign, cipertext);
        return listObservable;
    }

    @Override
    public Observable<GuestGroupInfoResponse> getUserGroupInfo(String appkey, long time, String uid, String ak, String sign, String cipertext) {
        Observable<GuestGroupInfoResponse> infoObservable = mCommonService.getUserGroupInfo(appkey, time, uid, ak, sign, cipertext);
        return infoObservable;
    }

}
