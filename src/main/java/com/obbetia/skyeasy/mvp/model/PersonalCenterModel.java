/*
 * Backs PersonalCenterContract.Model with two services looked up in the constructor: the login
 * service answers getUserInfo and the common service takes feedback. Both methods forward their
 * arguments in order and return the service Observable unchanged. getUserInfo sends five fields
 * with no ciphertext, while feedback adds a sixth, so the feedback content has to travel inside
 * those fields.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.PersonalCenterContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import rx.Observable;

public class PersonalCenterModel extends BaseModel<ServiceManager, CacheManager> implements PersonalCenterContract.Model {

    private CommonService mCommonService;
    /**
     * This is held beside mCommonService because getUserInfo lives on LoginService; MainModel and
     * UserInfoModel fetch user info the same way.
     */
    private LoginService mLoginService;
    private CommonCache mCommonCache;

    public PersonalCenterModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mLoginService = mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();

    }

    @Override
    public Observable<UserInfoResponse> getUserInfo(String appkey, long time, String uid, String ak, String sign) {
        Observable<UserInfoResponse> userObservable = mLoginService.getUserInfo(appkey,time,uid,ak,sign);
        return userObservable;
    }

    @Override
    public Observable<BaseResponse> feedback(String appkey, long time, String uid,
                                             String ak, String sign, String ciphertext) {
        Observable<BaseResponse> responseObservable = mCommonService.feedback(appkey, time, uid, ak, sign, ciphertext);
        return responseObservable;
    }

}
