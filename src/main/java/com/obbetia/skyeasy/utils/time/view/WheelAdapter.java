/*
 * Text-based adapter contract: item strings by index, their count and a maximum length.
 */
package com.obbetia.skyeasy.utils.time.view;

/**
 * 滚轮Adapter迭代器
 */
public interface WheelAdapter {
    String getItem(int index);

    /**
     * 获取Items的总数
     */
    int getItemsCount();

    /**
     * 获取最大长度
     */
    int getMaximumLength();

}
