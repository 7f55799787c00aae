package com.obbetia.skyeasy.utils.time.bean;

/**
 * 滚动时选中的日期（WheelPickerListener 的参数）
 */
public class DateBean {
}
