package com.obbetia.skyeasy.mvp.base;

import android.content.Intent;

/**
 * The interface View.
 */
public interface BaseView {


    /**
     * Launch activity.
     *
     * @param intent the intent
     */
    void launchActivity(Intent intent);


    /**
     * Kill myself.本界面彻底结束
     */
    void killMyself();

    /**
     * Show message.信息提示
     *
     * @param msg the msg
     */
    void showMessage(String msg);

    /**
     * Show loading.
     */
    void showLoading();

    /**
     * Hide loading.
     */
    void hideLoading();

}
