/*
 * Model for the timeout screen: the constructor takes the common service from the service manager
 * once, and getTaskList passes its six arguments unchanged to that service.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.TaskListResponse;
import com.obbetia.skyeasy.task.mvp.contract.TimeoutContract;

import rx.Observable;

public class TimeoutModel extends BaseModel<ServiceManager, CacheManager> implements TimeoutContract.Model {
	private CommonService mCommonService;

	public TimeoutModel(ServiceManager serviceManager, CacheManager cacheManager) {
		super(serviceManager, cacheManager);
		mCommonService = mServiceManager.getCommonService();
	}

	/**
	 * Returns the service's Observable as it is, so no request runs until a caller subscribes;
	 * threading, retries and error handling are left to that caller.
	 */
	@Override
	public Observable<TaskListResponse> getTaskList(String appkey, long time, String uid,String ak,
			String sign, String ciphertext){
		Observable<TaskListResponse> baseResponseObservable = mCommonService.getTaskList(appkey,time,uid,ak,sign,ciphertext);
		return baseResponseObservable;
	}
}
