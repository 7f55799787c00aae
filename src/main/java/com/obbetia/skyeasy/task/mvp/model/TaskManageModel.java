/*
 * Builds the model for the task-management screen. The constructor passes both managers to
 * BaseModel, then keeps the common service and common cache taken from them; this class declares
 * no request methods.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.TaskManageContract;

public class TaskManageModel extends BaseModel<ServiceManager, CacheManager> implements TaskManageContract.Model {
	private CommonService mCommonService;
	private CommonCache mCommonCache;

	public TaskManageModel(ServiceManager serviceManager, CacheManager cacheManager) {
		super(serviceManager, cacheManager);
		mCommonService = mServiceManager.getCommonService();
		mCommonCache = mCacheManager.getCommonCache();
	}
}
