/*
 * Gives the report management screen a model with no calls of its own. It only passes the service
 * and cache managers to the base model.
 */
package com.obbetia.skyeasy.task.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.task.mvp.contract.ReportManageContract;

public class ReportManageModel extends BaseModel<ServiceManager, CacheManager>  implements ReportManageContract.Model {

    public ReportManageModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
