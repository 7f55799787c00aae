/*
 * Serves company and profile requests by forwarding each call to a network service and returning
 * its Observable as it is, with no mapping, caching or threading added here. User info comes from
 * the login service. Image upload, profile update, the company list and the company change go
 * through the common service. The constructor resolves both services and the common cache once
 * from the managers kept by BaseModel, and every method reuses those references.
 */
package com.obbetia.skyeasy.mvp.model;

import com.obbetia.skyeasy.mvp.base.BaseModel;
import com.obbetia.skyeasy.mvp.contract.CompanyContract;
import com.obbetia.skyeasy.mvp.model.api.cache.CacheManager;
import com.obbetia.skyeasy.mvp.model.api.cache.CommonCache;
import com.obbetia.skyeasy.mvp.model.api.service.CommonService;
import com.obbetia.skyeasy.mvp.model.api.service.LoginService;
import com.obbetia.skyeasy.mvp.model.api.service.ServiceManager;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.SwitchCompanyResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import okhttp3.MultipartBody;

import rx.Observable;

public class CompanyModel extends BaseModel<ServiceManager, CacheManager> implements CompanyContract.Model {
    /**
     * Handles upload, user update, the company list and the company change.
     */
    private CommonService mCommonService;

    /**
     * Used only by getUserInfo.
     */
    private LoginService mLoginService;

    private CommonCache mCommonCache;

    /**
     * Looks up the services once per model instance through the inherited managers. A manager that
     * returned null here would only surface later, as a NullPointerException in the request method
     * that uses that service.
     */
    public CompanyModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
        this.mCommonService = mServiceManager.getCommonService();
        this.mLoginService = mServiceManager.getmLoginService();
        this.mCommonCache = mCacheManager.getCommonCache();
    }

    @Override
    public Observable<UserInfoResponse> getUserInfo(String appkey, long sign_time, String uid, String ak, String sign) {
        // Passes the five arguments through in the same order; the result is whatever the login
        // service builds.
        Observable<UserInfoResponse> userObservable = mLoginService.getUserInfo(appkey, sign_time, uid, ak, sign);
        return userObservable;
    }

    @Override
    public Observable<BaseResponse> uploadHeadIMG(MultipartBody body) {
        // The multipart body is forwarded untouched; unlike every other call here, it carries no
        // appkey, uid, ak or sign.
        Observable<BaseResponse> baseResponseObservable = mCommonService.uploadImage(body);
        return baseResponseObservable;
    }

    @Override
    public Observable<BaseResponse> updateUser(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.updateUser(appkey, sign_time, uid, ak, sign, param);
        return baseResponseObservable;
    }

    @Override
    public Observable<SwitchCompanyResponse> chooseCompanyList(String appkey, long sign_time, String uid, String ak, String sign) {
        // The list arrives as a SwitchCompanyResponse, while modifyCompany below only sends param
        // and gets a plain BaseResponse back.
        Observable<SwitchCompanyResponse> baseResponseObservable = mCommonService.chooseCompanyList(appkey, sign_time, uid, ak, sign);
        return baseResponseObservable;
    }

    @Override
    public Observable<BaseResponse> modifyCompany(String appkey, long sign_time, String uid, String ak, String sign, String param) {
        Observable<BaseResponse> baseResponseObservable = mCommonService.modifyCompany(appkey, sign_time, uid, ak, sign, param);
        return baseResponseObservable;
    }
}
