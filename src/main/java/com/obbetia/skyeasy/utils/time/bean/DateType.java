/*
 * Describes picker layouts as ordered Calendar field lists; the one type shows year, month and day
 * wheels in that order.
 */
package com.obbetia.skyeasy.utils.time.bean;

import java.util.Calendar;

/**
 * 日期选择的类型：每个类型对应要显示的 Calendar 字段（一个字段一个滚轮）
 */
public enum DateType {

    TYPE_YMD(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH);

    private final int[] fields;

    DateType(int... fields) {
        this.fields = fields;
    }

    public int[] getFields() {
        return fields;
    }
}
