/*
 * Wraps two common-service queries that both yield MyWhereResponse, one keyed to a company and one
 * to a group, behind GroupWhereContract.Model. The constructor pulls the service and cache out of
 * the managers given to the base class. Each query then forwards its six signed request fields
 * unchanged and returns the service's Observable as is, which leaves subscription and threading to
 * the caller.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.GroupWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.MyWhereResponse;

import rx.Observable;

public class GroupWhereModel extends BaseModel<ServiceManager, CacheManager> implements GroupWhereContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public GroupWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        // mServiceManager is the base-class field set by the super call above, so this lookup has
        // to come after that call.
        mCommonService = mServiceManager.getCommonService();
        mCommonCache = mCacheManager.getCommonCache();

    }

    @Override
    public Observable<MyWhereResponse> getWhereByCompany(String appkey, long time,
                                                         String uid, String ak, String sign, String ciphertext) {
        Observable<MyWhereResponse> myWheres = mCommonService.getQuxiangByCompany(appkey, time,
                uid, ak, sign, ciphertext);
        return myWheres;
    }

    @Override
    public Observable<MyWhereResponse> getWhereByGroup(String appkey, long time,
                                                         String uid, String ak, String sign, String ciphertext) {
        Observable<MyWhereResponse> myWheres = mCommonService.getQuxiangByGroup(appkey, time,
                uid, ak, sign, ciphertext);
        return myWheres;
    }
}
