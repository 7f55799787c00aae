/*
 * Matches a whole string against an email pattern whose last label is at least two letters.
 */
package com.obbetia.skyeasy.utils;

import java.util.regex.Pattern;

public class RegularUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
