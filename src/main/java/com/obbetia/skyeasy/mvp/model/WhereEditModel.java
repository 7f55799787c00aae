/*
 * Supplies the data for the where-edit screen. The constructor takes the common service and cache
 * from the two managers. Each contract method passes its request arguments unchanged to one
 * matching CommonService call and returns that call's Observable without subscribing to it or
 * transforming it.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.WhereEditContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.QuickInputResponse;
import com.obbetia.skyeasy.response.WhereEditResponse;

import rx.Observable;

public class WhereEditModel extends BaseModel<ServiceManager, CacheManager> implements WhereEditContract.Model{
    private CommonService mCommonService;
    private CommonCache mCommonCache;

    /**
     * mServiceManager and mCacheManager are inherited from BaseModel, and the lines below read
     * them only after its constructor has run.
     */
    public WhereEditModel(ServiceManager serviceManager, CacheManager cacheManager){
        super( serviceManager, cacheManager );
        mCommonService = mServiceManager.getCommonService();
        mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<WhereEditResponse> getWhereEdit(String appkey, long time, String uid, String ak,String sign,String ciphertext) {
        // Edit, save and delete share the same six arguments and the same response type, so only
        // the service method chosen tells them apart.
        Observable<WhereEditResponse> whereEditResp = mCommonService.getWhereEditResp(appkey, time, uid, ak,sign,ciphertext);
        return whereEditResp;
    }

    @Override
    public Observable<WhereEditResponse> getWhereSave(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<WhereEditResponse> whereEditResp = mCommonService.getWhereSaveResp(appkey, time, uid, ak,sign,ciphertext);
        return whereEditResp;
    }

    @Override
    public Observable<WhereEditResponse> deleteWhere(String appkey, long time, String uid, String ak, String sign, String ciphertext) {
        Observable<WhereEditResponse> myWheres = mCommonService.getWhereDeleteResp(appkey, time, uid, ak,sign,ciphertext);
        return myWheres;
    }

    @Override
    public Observable<QuickInputResponse> getQuickInput(String appkey, long time, String uid, String ak, String sign) {
        Observable<QuickInputResponse> quickInput = mCommonService.getQuickInput(appkey, time, uid, ak,sign);
        return quickInput;
    }
}
