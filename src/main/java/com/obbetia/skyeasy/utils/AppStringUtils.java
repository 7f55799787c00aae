/*
 * Adds to the inherited string helpers one conversion that turns any object into text, including
 * null.
 */
package com.obbetia.skyeasy.utils;

import cn.finalteam.toolsfinal.StringUtils;

public class AppStringUtils extends StringUtils {

    /**
     * @param str 需要转化的对象
     * null转为"空"
     */
    public static String nullStrToEmpty(Object str) {
        if (str==null){
            return "空";
        }
        // A String comes back unchanged; any other object goes through its own toString().
        return (str instanceof String ? (String) str : str.toString());
    }
}
