package com.obbetia.skyeasy.mvp.contract;

import android.content.Intent;

import com.obbetia.skyeasy.base.DefaultAdapter;
import com.obbetia.skyeasy.mvp.base.BaseView;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;

import rx.Observable;

/**
 * The interface Login contract.
 */
public interface LoginContract {
    /**
     * The interface Model.
     */
    public interface Model{

        /**
         * Gets login.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param account   the account
         * @param password  the password
         * @return the login
         */
        Observable<LoginResponse> getLogin(String token,long timeStamp,String account,String password);

        /**
         * Gets auto login.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the auto login
         */
        Observable<LoginResponse> autoLogin(String token,long timeStamp,String appKey,String sign,String userId);

        /**
         * Gets login code.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param phone     the phone
         * @param codeType  the code type
         * @return the login code
         */
        Observable<LoginCodeResponse> getLoginCode(String token,long timeStamp,String appKey,String sign,String phone,String codeType);

        /**
         * 验证验证码是否正确（注册，第三方登录）
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param phone     the phone
         * @param shortCode the short code
         * @return the observable
         */
        Observable<LoginResponse> validateCode(String token,long timeStamp,String appKey,String sign,String phone,String shortCode);

        /**
         * 第三方登录绑定
         *
         * @param token       the token
         * @param timeStamp   the time stamp
         * @param loginPhone  the login phone
         * @param openID      the open id
         * @return the observable
         */
        Observable<LoginResponse> thirdPartyBind(String token, long timeStamp, String loginPhone, String openID);

        /**
         * 第三方登录
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @return the observable
         */
        Observable<LoginResponse> thirdPartyLogin(String token,long timeStamp,String appKey,String sign);

        /**
         * Logout observable.
         *
         * @param token     the token
         * @param timeStamp the time stamp
         * @param appKey    the app key
         * @param sign      the sign
         * @param userId    the user id
         * @return the observable
         */
        Observable<BaseResponse> logout(String token,long timeStamp,String appKey,String sign,String userId);

    }

    /**
     * The interface View.
     */
    public interface View extends BaseView{

        /**
         * Sets adapter.
         *
         * @param adapter the adapter
         */
        void setAdapter(DefaultAdapter adapter);

        /**
         * Takes an Intent just like launchActivity inherited from BaseView, so every
         * implementation must provide both methods.
         */
        void mStartActivity(Intent intent);

        /**
         * Start count down.开始倒计时
         */
        void startCountDown();

        /**
         * Set mode.设0和1，0为登录和第三方登录模式，1为验证码登录
         *
         * @param mode the mode
         */
        void setMode(int mode);

        /**
         * Validate succes.验证成功
         */
        void validateSuccess();

        /**
         * Login succes.登录成功（第三方和密码登录共用）
         */
        void loginSucces();

        /**
         * Validate fail.验证失败
         */
        void validateFail();
    }
}
