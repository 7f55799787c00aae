/*
 * Loads task lists for the task list screen by delegating to the common service's getTaskList. The
 * constructor reads the service and cache handles from the managers given to the base model. The
 * service's Observable is returned as is, so when it runs and on which threads are up to the
 * caller.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.TaskListContract;

import rx.Observable;

public class TaskListModel extends BaseModel<ServiceManager, CacheManager>  implements TaskListContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public TaskListModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // The parameters are forwarded in order with no mapping or caching, so service errors
        // surface to the subscriber.
        Observable<TaskListResponse> baseResponseObservable = mCommonService.getTaskList(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
