/*
 * Callback given the WheelView and the index of the clicked item.
 */
package com.obbetia.skyeasy.utils.time.view;

public interface OnWheelClickedListener {

    /**
     * 当item被点击时候调用
     */

    void onItemClicked(WheelView wheel, int itemIndex);
}
