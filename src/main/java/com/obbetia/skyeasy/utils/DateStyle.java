/*
 * Names each date or time pattern the app parses and formats, pairing a constant with the
 * SimpleDateFormat pattern text that getValue returns.
 */
package com.obbetia.skyeasy.utils;

/**
 * 日期格式。按从长到短排列：DateUtil 识别未知格式的字符串时按此顺序逐个尝试
 */
public enum DateStyle {

    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_EN("yyyy/MM/dd"),
    MM_DD_CN("MM月dd日"),
    MM_DD_EN("MM/dd"),
    HH_MM_SS("HH:mm:ss"),
    HH_MM("HH:mm");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
