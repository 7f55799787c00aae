/*
 * Serves MainContract.Model's two loads through the login service. User info is forwarded as
 * signed fields, while the ad query is packed into a JSON request body here before it is sent. The
 * service and cache are taken in the constructor from the managers given to the base class, and
 * both methods hand back the service's Observable unchanged.
 */
package com.obbetia.skyeasy.mvp.model;

import com.google.gson.Gson;
import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.MainContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.AdResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class MainModel extends BaseModel<ServiceManager, CacheManager> implements MainContract.Model {

    private LoginService mCommonService;
    private CommonCache mCommonCache;

    public MainModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();

    }

    @Override
    public Observable<UserInfoResponse> getUserInfo(String appkey, long time, String uid, String ak, String sign) {
        Observable<UserInfoResponse> userObservable = mCommonService.getUserInfo(appkey,time,uid,ak,sign);
        return userObservable;
    }

    @Override
    public Observable<AdResponse> getAds(String userId, int platformType, String plateformName,
                                          int mediaType, String signKey, String place) {
        // Keys are sent exactly as spelled here, including plateformName. A HashMap gives no key
        // order, so for example userId "u1", platformType 1 and mediaType 2 may serialize as
        // {"mediaType":2,"userId":"u1",...}, with the ints written as JSON numbers.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("platformType", platformType);
        map.put("plateformName", plateformName);
        map.put("mediaType", mediaType);
        map.put("signKey", signKey);
        map.put("place", place);
        String ent = new Gson().toJson(map);
        // The content type names UTF-8, so the JSON string is encoded as UTF-8 bytes in the body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), ent);
        Observable<AdResponse> adObservable = mCommonService.getAds(body);
        return adObservable;
    }
}
