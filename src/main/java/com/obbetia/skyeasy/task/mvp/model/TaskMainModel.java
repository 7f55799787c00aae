/*
 * Feeds the task home screen from two services: task lists and home page info come from the common
 * service, while user info is read through the login service. The constructor takes both service
 * handles and the cache handle from the managers given to the base model. Each call returns the
 * underlying Observable unchanged, so the caller decides when and on which threads it runs.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.response.TaskMainPageResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;
import com.obbetia.skyeasy.task.mvp.contract.TaskMainContract;

import rx.Observable;

public class TaskMainModel extends BaseModel<ServiceManager, CacheManager>  implements TaskMainContract.Model {

    private CommonService mCommonService;
    private LoginService mLoginService;
    private CommonCache mCommonCache;

    public TaskMainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        // User info is served by the login service, so that handle is fetched here alongside the
        // common service.
        this.mLoginService=mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<TaskMainPageResponse> getHomePageInfo(String timeStr, long publickey, String token, String userid, String sign) {
        // The home page request sends only the header values, with no request body.
        Observable<TaskMainPageResponse> baseResponseObservable = mCommonService.getHomePageInfo(timeStr,publickey,token,userid,sign);
        return baseResponseObservable;
    }

    @Override
    public Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // This is the same task list endpoint the list screens use, so the request body must
        // follow that endpoint's format.
        Observable<TaskListResponse> baseResponseObservable = mCommonService.getTaskList(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }

    @Override
    public Observable<UserInfoResponse> getUserInfo(String timeStr, long publickey, String token, String userid, String sign) {

        // The user info call goes to the login service, not the common service, with the same
        // header values and no body.
        Observable<UserInfoResponse> userObservable = mLoginService.getUserInfo(timeStr,publickey,token,userid,sign);
        return userObservable;
    }
}
