/*
 * Holds the CommonService and LoginService instances passed into its injected constructor and
 * exposes both through getters, so callers reach the two Retrofit interfaces through one
 * singleton-scoped object.
 */
package com.obbetia.skyeasy.mvp.model.api.service;

import com.obbetia.skyeasy.http.BaseServiceManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 统一管理获取相应的Service
 */
@Singleton
public class ServiceManager extends BaseServiceManager {

    private CommonService mCommonService;
    private LoginService mLoginService;

    @Inject
    public ServiceManager(CommonService mCommonService,LoginService mLoginService) {
        this.mCommonService = mCommonService;
        this.mLoginService = mLoginService;
    }

    public CommonService getCommonService() {
        return mCommonService;
    }

    public LoginService getmLoginService() {
        return mLoginService;
    }
}
