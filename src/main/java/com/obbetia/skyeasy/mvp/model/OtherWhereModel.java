/*
 * Fetches the group structure for OtherWhereContract.Model from the common service's
 * getGroupList2. The common service and cache are looked up in the constructor from the managers
 * the base class holds.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.OtherWhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.GroupStructureResponse;

import rx.Observable;

public class OtherWhereModel extends BaseModel<ServiceManager, CacheManager> implements OtherWhereContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public OtherWhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    /**
     * Unlike the six-field calls elsewhere, this request carries no ciphertext: only appkey, time,
     * uid, ak and sign go out, and the Observable is returned as the service built it.
     */
    @Override
    public Observable<GroupStructureResponse> getGroupStructure(String appkey, long time, String uid, String ak,
                                                                String sign) {
        Observable<GroupStructureResponse> groupStructure = mCommonService.getGroupList2(appkey, time,
                uid, ak, sign);
        return groupStructure;
    }
}
