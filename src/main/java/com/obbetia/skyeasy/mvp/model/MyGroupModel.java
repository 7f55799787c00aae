/*
 * Loads the caller's groups for MyGroupContract.Model by passing appkey, time, uid, ak, sign and
 * ciphertext to the common service's getGroup and returning its MyGroupResponse Observable
 * unchanged. The service and cache are read in the constructor from the managers the base class
 * stores, so that lookup depends on super having set them.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.MyGroupContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.MyGroupResponse;

import rx.Observable;

public class MyGroupModel extends BaseModel<ServiceManager, CacheManager> implements MyGroupContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public MyGroupModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();

    }

    /**
     * The method name is plural but the service method is getGroup; the arguments pass through in
     * the same order.
     */
    @Override
    public Observable<MyGroupResponse> getGroups(String appkey, long time, String uid,
                                                 String ak, String sign, String ciphertext) {
        Observable<MyGroupResponse> responseObservable = mCommonService.getGroup(appkey,time,uid,ak,sign,ciphertext);
        return responseObservable;
    }
}
