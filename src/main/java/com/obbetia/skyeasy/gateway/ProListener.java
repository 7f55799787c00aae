package com.obbetia.skyeasy.gateway;

/**
 * The interface Pro listener.发给网关数据的回调接口
 */
public interface ProListener {

    /**
     * On success.成功回调
     *
     * @param object the object
     */
    void onSuccess(Object object);

    /**
     * On fail.失败回调
     *
     * @param msg the msg
     */
    void onFail(String msg);
}
