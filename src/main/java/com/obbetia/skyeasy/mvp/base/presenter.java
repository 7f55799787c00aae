package com.obbetia.skyeasy.mvp.base;

import rx.Subscription;

/**
 * This presenter is used for problems related to communication layer
 * 这个presenter为较少出现的跟通信层相关的问题
 *
 */

public interface presenter {
    /**
     * On start.开始
     */
    void onStart();

    /**
     * On destroy.结束
     */
    void onDestroy();

    /**
     * 取消订阅
     */
    void unSubscribe(Subscription subscription);
}
