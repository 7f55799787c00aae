/*
 * Argument-free callback; implementers act when onSure is invoked to confirm.
 */
package com.obbetia.skyeasy.utils.time.listener;

public interface WheelViewSureListener {
    // 确定
    void onSure();
}
