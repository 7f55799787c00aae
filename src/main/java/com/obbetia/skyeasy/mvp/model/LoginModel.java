/*
 * Groups the sign-in calls (login, auto login, third-party login and binding, code request and
 * check, and logout) behind LoginContract.Model. Each one forwards its arguments to the login
 * service and returns that service's Observable unchanged. The service is fetched once in the
 * constructor from the manager passed to the base class. The calls differ in which signed fields
 * they carry: getLogin, thirdPartyLogin and thirdPartyBind send no uid or ak, while autoLogin and
 * logout send no ciphertext.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.LoginContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;

import rx.Observable;

public class LoginModel extends BaseModel<ServiceManager, CacheManager> implements LoginContract.Model {

    /**
     * Despite its name, this field holds the LoginService returned by getmLoginService, not a
     * CommonService.
     */
    private LoginService mCommonService;
    private CommonCache mCommonCache;

    public LoginModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<LoginResponse> getLogin(String appkey, long time, String sign, String ciphertext) {

        Observable<LoginResponse> loginResponse = mCommonService.getLogin(appkey, time, sign, ciphertext);
        return loginResponse;
    }

    @Override
    public Observable<LoginResponse> autoLogin(String appkey, long time, String uid, String ak, String sign) {
        Observable<LoginResponse> loginResponse = mCommonService.autoLogin(appkey, time, uid, ak, sign);
        return loginResponse;
    }

    /**
     * This routes to thirdPartyLogin2 on the service, and thirdPartyBind likewise maps to
     * thirdPartyBind2.
     */
    @Override
    public Observable<LoginResponse> thirdPartyLogin(String appkey, long time, String sign, String ciphertext) {
        Observable<LoginResponse> loginResponse = mCommonService.thirdPartyLogin2(appkey, time, sign, ciphertext);
        return loginResponse;
    }

    /**
     * This delegates to the service's getResetCode, not to a method named after this one, so a
     * search for getLoginCode on the service finds nothing.
     */
    @Override
    public Observable<LoginCodeResponse> getLoginCode(String appkey, long time, String uid,
                                                      String ak, String sign, String ciphertext) {
        Observable<LoginCodeResponse> loginResponse = mCommonService.getResetCode(appkey, time, uid, ak, sign, ciphertext);
        return loginResponse;
    }

    @Override
    public Observable<LoginResponse> validateCode(String appkey, long time, String uid, String ak,
                                                  String sign, String ciphertext) {
        Observable<LoginResponse> loginResponse = mCommonService.validateCode(appkey, time, uid, ak, sign, ciphertext);
        return loginResponse;
    }

    @Override
    public Observable<LoginResponse> thirdPartyBind(String appkey, long time, String sign, String ciphertext) {
        Observable<LoginResponse> loginResponse = mCommonService.thirdPartyBind2(appkey, time, sign, ciphertext);
        return loginResponse;
    }

    @Override
    public Observable<BaseResponse> logout(String appkey, long time, String uid, String ak, String sign) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.logout(appkey, time, uid, ak, sign);
        return baseResponseObservable;
    }
}
