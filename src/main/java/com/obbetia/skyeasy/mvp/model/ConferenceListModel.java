/*
 * Gives the conference list screen a Model that adds nothing of its own. It only passes both
 * managers to BaseModel and declares no request methods.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.ConferenceListContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;

public class ConferenceListModel extends BaseModel<ServiceManager, CacheManager> implements ConferenceListContract.Model {
    public ConferenceListModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
}
