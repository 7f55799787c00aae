/*
 * Backs the report detail screen with four network calls, each forwarded straight to the common
 * service: a task list lookup, an audit, a comment and a report save. The constructor stores the
 * service and cache handles taken from the managers given to the base model, so those managers
 * must supply them before any call. Each method returns the service's Observable untouched, and
 * nothing is subscribed, scheduled or transformed here.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.ReportDetailContract;

import rx.Observable;

public class ReportDetailModel extends BaseModel<ServiceManager, CacheManager> implements ReportDetailContract.Model {

    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public ReportDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<TaskListResponse> getTaskList(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // This is the same task list endpoint that the task list screens use.
        Observable<TaskListResponse> baseResponseObservable = mCommonService.getTaskList(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }

    @Override
    public Observable<BaseResponse> audit(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // Audit, comment and save share one signature and pass their request body through
        // unchanged. The server's reply arrives as a plain BaseResponse.
        Observable<BaseResponse> baseResponseObservable = mCommonService.audit(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }

    @Override
    public Observable<BaseResponse> comment(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.comment(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }

    @Override
    public Observable<BaseResponse> save(String timeStr, long publickey, String token, String userid, String sign,String requestBody) {
        // The contract's save is mapped onto saveReport specifically, not onto the task save used
        // by the task detail model.
        Observable<BaseResponse> baseResponseObservable = mCommonService.saveReport(timeStr,publickey,token,userid,sign,requestBody);
        return baseResponseObservable;
    }
}
