package com.obbetia.skyeasy.mvp.model.api.service;

import android.support.annotation.Nullable;

import com.obbetia.skyeasy.response.AdResponse;
import com.obbetia.skyeasy.response.BaseResponse;
import com.obbetia.skyeasy.response.LoginCodeResponse;
import com.obbetia.skyeasy.response.LoginResponse;
import com.obbetia.skyeasy.response.StatusResponse;
import com.obbetia.skyeasy.response.UserInfoResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    /**
     * 登录接口
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/login")
    Observable<LoginResponse> getLogin(@Field("appkey")String appkey, @Field("time")long time,
                                       @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 三方登录接口
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/thirdPartyLogin")
    Observable<LoginResponse> thirdPartyLogin(@Field("appkey")String appkey, @Field("time")long time,
                                              @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 三方登录接口 v2版本
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/thirdPartyLogin_v2")
    Observable<LoginResponse> thirdPartyLogin2(@Field("appkey")String appkey, @Field("time")long time,
                                              @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 三方账号绑定天域云账号
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/thirdPartyBind")
    Observable<LoginResponse> thirdPartyBind(@Field("appkey")String appkey, @Field("time")long time,
                                             @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 三方账号绑定天域云账号 v2 版本
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/thirdPartyBind_v2")
    Observable<LoginResponse> thirdPartyBind2(@Field("appkey")String appkey, @Field("time")long time,
                                              @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 自动登录接口
     * @param appkey app key
     * @param time 时间戳
     * @param uid uid
     * @param ak ak
     * @param sign 签名
     * @return 登录接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/autoLogin")
    Observable<LoginResponse> autoLogin(@Field("appkey")String appkey, @Field("time")long time,
                                        @Field("uid")String uid, @Field("ak")String ak,
                                        @Field("sign")String sign);


    /**
     * 检查手机号接口，检查手机号是否已经注册
     * @param appkey app key
     * @param time 时间戳
     * @param uid uid
     * @param ak ak
     * @param sign 签名
     * @param ciphertext 密文
     * @return 封装的状态码和提示语接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/checkPhone")
    Observable<StatusResponse> checkPhone(@Field("appkey")String appkey, @Field("time")long time,
                                          @Field("uid")String uid, @Field("ak")String ak,
                                          @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 注销接口
     * @param appkey app key
     * @param time 时间戳
     * @param uid uid
     * @param ak ak
     * @param sign 签名
     * @return 封装接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/logout")
    Observable<BaseResponse> logout(@Field("appkey")String appkey, @Field("time")long time,
                                        @Field("uid")@Nullable String uid, @Field("ak")@Nullable String ak,
                                        @Field("sign")String sign);
    /**
     * 注册接口
     * @param appkey app key
     * @param time 时间戳
     * @param uid uid
     * @param ak ak
     * @param sign 签名
     * @param ciphertext 密文
     * @return 封装接口返回（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/register")
    Observable<BaseResponse> register(@Field("appkey")String appkey, @Field("time")long time,
                                      @Field("uid")@Nullable String uid, @Field("ak")@Nullable String ak,
                                      @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 获取验证码
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 返回含有code的返回参数（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/captcha/send")
    Observable<LoginCodeResponse> getResetCode(@Field("appkey")String appkey, @Field("time")long time,
                                            @Field("uid")@Nullable String uid, @Field("ak")@Nullable String ak,
                                            @Field("sign")String sign, @Field("ciphertext")String ciphertext);

    /**
     * 校验验证码
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 返回含有code的返回参数（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/captcha/validate")
    Observable<LoginResponse> validateCode(@Field("appkey")String appkey, @Field("time")long time,
                                          @Field("uid")@Nullable String uid, @Field("ak")@Nullable String ak,
                                          @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 重置密码
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @param ciphertext 密文
     * @return 返回含有code的返回参数（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/resetPassword")
    Observable<BaseResponse> resetPassword(@Field("appkey")String appkey, @Field("time")long time,
                                           @Field("uid")@Nullable String uid, @Field("ak")@Nullable String ak,
                                           @Field("sign")String sign, @Field("ciphertext")String ciphertext);
    /**
     * 获取用户信息接口
     * @param appkey app key
     * @param time 时间戳
     * @param sign 签名
     * @return 返回用户信息（异步）
     */
    @FormUrlEncoded
    @POST("/skyids/mobile/user/getUser")
    Observable<UserInfoResponse> getUserInfo(@Field("appkey")String appkey, @Field("time")long time,
                                             @Field("uid")String uid, @Field("ak")String ak,
                                             @Field("sign")String sign);
    /**
     * 获取广告列表接口
     * @param body body
     * @return 返回封装的广告列表（异步）
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/skyids/advert")
    Observable<AdResponse> getAds(@Body RequestBody body);

}
