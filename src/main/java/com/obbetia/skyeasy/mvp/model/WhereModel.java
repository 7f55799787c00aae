/*
 * Model for the where screen with no behaviour of its own. It only passes both managers to
 * BaseModel, so any abstract method in WhereContract.Model must already be implemented there.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.WhereContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

public class WhereModel extends BaseModel<ServiceManager,CacheManager> implements WhereContract.Model{

    public WhereModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
