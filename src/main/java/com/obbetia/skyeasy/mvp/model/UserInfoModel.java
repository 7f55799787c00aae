/*
 * Reads and updates user info for UserInfoContract.Model using two services obtained in the
 * constructor. The fetch goes to the login service, while the image upload and user update go to
 * the common service. Every method returns the service Observable unchanged.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.UserInfoContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import okhttp3.MultipartBody;

import rx.Observable;

public class UserInfoModel extends BaseModel<ServiceManager, CacheManager> implements UserInfoContract.Model {

    private CommonService mCommonService;
    private LoginService mLoginService;
    private CommonCache mCommonCache;

    public UserInfoModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mLoginService = mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();

    }

    @Override
    public Observable<UserInfoResponse> getUserInfo(String appkey, long time, String uid, String ak, String sign) {
        Observable<UserInfoResponse> userObservable = mLoginService.getUserInfo(appkey, time, uid, ak, sign);
        return userObservable;
    }

    /**
     * Takes a MultipartBody that the caller has fully built, with no appkey, time or sign
     * parameters; this method adds nothing to the body before passing it on.
     */
    @Override
    public Observable<BaseResponse> uploadHeadIMG(MultipartBody body) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.uploadImage(body);
        return baseResponseObservable;
    }

    /**
     * The sixth argument is the new name, passed in the slot where other calls send ciphertext,
     * and the service's updateUser receives it in that position.
     */
    @Override
    public Observable<BaseResponse> updateUser(String appkey, long time, String uid, String ak, String sign, String name) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.updateUser(appkey, time, uid, ak, sign, name);
        return baseResponseObservable;
    }
}
