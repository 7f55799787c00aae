/*
 * Two callbacks marking the start and the end of a scroll, each receiving the WheelView involved.
 */
package com.obbetia.skyeasy.utils.time.view;

public interface OnWheelScrollListener {
    /**
     * 正在滚动
     *
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束
     *
     * @param wheel 滚动完毕的View
     */
    void onScrollingFinished(WheelView wheel);
}
