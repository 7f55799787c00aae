/*
 * Backs the task detail screen with three calls forwarded to the common service: saving a task,
 * fetching conference members and changing a task's status. The constructor reads the service and
 * cache handles from the managers handed to the base model. Each method returns the service's
 * Observable as is, leaving subscription and threading to the caller.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.MembersResponse;
import com.obbetia.skyeasy.task.mvp.contract.TaskDetailContract;

import rx.Observable;

public class TaskDetailModel extends BaseModel<ServiceManager, CacheManager> implements TaskDetailContract.Model {
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    public TaskDetailModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<BaseResponse> save(String timeStamp, long publickey, String ciphertext, String token, String userId,String requestBody) {
        // Save goes to saveTask. The arguments keep the contract's order, with the ciphertext
        // ahead of the token, and there is no separate signature.
        Observable<BaseResponse> baseResponseObservable = mCommonService.saveTask(timeStamp,publickey,ciphertext,token,userId,requestBody);
        return baseResponseObservable;
    }

    @Override
    public Observable<MembersResponse> getMembers(String timeStamp, long publickey, String ciphertext, String token, String userId) {
        // Members come from the conference members endpoint and need no request body.
        Observable<MembersResponse> membersResponseObservable= mCommonService.getConferenceMembers(timeStamp,publickey,ciphertext,token,userId);
        return membersResponseObservable;
    }

    @Override
    public Observable<BaseResponse> changeStatus(String timeStamp, long publickey, String ciphertext, String token, String userId,String requestBody) {
        // The status change sends its request body unchanged, and the plain BaseResponse reply
        // goes back to the caller.
        Observable<BaseResponse> changeObservable = mCommonService.changeStatus(timeStamp,publickey,ciphertext,token,userId,requestBody);
        return changeObservable;
    }
}
