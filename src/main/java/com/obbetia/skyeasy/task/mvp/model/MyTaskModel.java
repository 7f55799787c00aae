/*
 * Loads task lists for a task screen by delegating to the common service's getTaskList. Service
 * and cache handles are read from the managers in the constructor. The method returns the
 * service's Observable untouched, so subscribing and choosing threads are up to the caller.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.MyTaskContract;

import rx.Observable;

public class MyTaskModel extends BaseModel<ServiceManager, CacheManager>  implements MyTaskContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public MyTaskModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // The arguments are forwarded in order, with no mapping or caching added, so errors reach
        // the subscriber directly.
        Observable<TaskListResponse> baseResponseObservable = mCommonService.getTaskList(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
