/*
 * Callback given the WheelView plus its previous and new values on each change.
 */
package com.obbetia.skyeasy.utils.time.view;

public interface OnWheelChangedListener {
    /**
     * 当滚筒滚动时候被调用
     */

    void onChanged(WheelView wheelView, int oldValue, int newValue);
}
