/*
 * The whole string must match, so "-5", "1.0" and " 7" all fail.
 */
package com.obbetia.skyeasy.utils;

public class DataHelper {

    /**
     * 只由数字 0-9 组成（至少一位）
     */
    public static boolean isNumeric(String str) {
        return str.matches("[0-9]+");
    }
}
