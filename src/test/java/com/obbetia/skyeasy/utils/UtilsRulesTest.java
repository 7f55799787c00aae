/*
 * Checks the plain helpers that the request and date code calls: day and month arithmetic and
 * parsing in DateUtil, the encryption and Base64 helpers of AESUtil, the order-independent
 * signature of SignUtil, and the email and digit checks. Each test calls a helper with fixed
 * inputs and compares exact outputs, so the expected strings pin down formats and edge rules.
 */
package com.obbetia.skyeasy.utils;

import android.util.Base64;

import org.junit.Test;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rules the request and date code rests on. Plain JUnit: android.util.Base64 comes from android-all.
 */
public class UtilsRulesTest {

    @Test
    public void dateArithmetic() {
        // Adding days rolls over month and year ends and keeps the time part. For example, 22
        // February 2023 plus 7 is 1 March, because that February has 28 days, and 27 December plus
        // 7 is 3 January.
        assertEquals("2023-03-01 09:30:00", DateUtil.addDay("2023-02-22 09:30:00", 7));
        assertEquals("2024-01-03", DateUtil.addDay("2023-12-27", 7));
        // No day 31 in February: the month end is taken.
        assertEquals("2023-02-28", DateUtil.addMonth("2023-01-31", 1));
        // In the leap year 2024, the clamp lands on 29 February instead.
        assertEquals("2024-02-29 08:00:00", DateUtil.addMonth("2024-01-31 08:00:00", 1));
        Date start = DateUtil.StringToDate("2023-01-30 23:00", DateStyle.YYYY_MM_DD_HH_MM);
        Date end = DateUtil.StringToDate("2023-02-06 01:00", DateStyle.YYYY_MM_DD_HH_MM);
        // From 30 January 23:00 to 6 February 01:00 is 6 days and 2 hours, yet the interval is 7.
        // So calendar dates are counted rather than whole 24-hour spans, and swapping the
        // arguments gives the same positive number.
        assertEquals(7, DateUtil.getIntervalDays(start, end));
        assertEquals(7, DateUtil.getIntervalDays(end, start));
        // Months come back 1-based, so February is 2.
        assertEquals(2, DateUtil.getMonth(end));
        assertEquals(6, DateUtil.getDay(end));
        assertFalse(DateUtil.isSameMonth(start, end));
        // The start of today falls on the same date as now and is not after it, while the end of
        // today lies after now.
        assertTrue(DateUtil.isSameDate(DateUtil.getStartTime(), new Date()));
        assertTrue(DateUtil.getEndTime().after(new Date()));
        assertFalse(DateUtil.getStartTime().after(new Date()));
    }

    @Test
    public void dateParsingAndFormats() {
        Date date = DateUtil.StringToDate("2023-05-08 14:05:09");
        assertEquals("2023-05-08", DateUtil.getDate(date));
        assertEquals(14, DateUtil.getHour("2023-05-08 14:05:09"));
        assertEquals(5, DateUtil.getMinute(date));
        // Minute style reads a string that carries seconds too.
        assertEquals(date.getTime() - 9000, DateUtil.StringToDate("2023-05-08 14:05:09", DateStyle.YYYY_MM_DD_HH_MM).getTime());
        // A date-only parse gives midnight of that day.
        assertEquals(DateUtil.StringToDate("2023-05-08 00:00:00"), DateUtil.StringToDate("2023-05-08", DateStyle.YYYY_MM_DD));
        assertEquals("05月08日", DateUtil.StringToString("2023-05-08", DateStyle.MM_DD_CN));
        assertEquals("05/08", DateUtil.StringToString("2023-05-08", DateStyle.MM_DD_EN));
        assertEquals("2023/05/08", DateUtil.StringToString("2023-05-08 14:05:09", DateStyle.YYYY_MM_DD_EN));
        assertEquals("14:05", DateUtil.StringToString("2023-05-08 14:05:09", DateStyle.HH_MM));
        // The two-style overload parses with the first style and formats with the second.
        assertEquals("14:05:09", DateUtil.StringToString("2023-05-08 14:05:09", DateStyle.YYYY_MM_DD_HH_MM_SS, DateStyle.HH_MM_SS));
        // buildDate takes the day from its first argument and the clock time from its second.
        assertEquals(date, DateUtil.buildDate("2023-05-08", "2023-01-01 14:05:09"));
        assertEquals("Monday", DateUtil.getWeek("2023-05-08").getName());
        assertEquals("星期日", DateUtil.getWeek("2023-05-07 10:00:00").getChineseName());
    }

    @Test
    public void aesRoundTrip() throws Exception {
        String plain = "{\"phone\":\"13800000000\",\"name\":\"张三\"}";
        String cipherText = AESUtil.getInstance().encrypt(plain);
        // The cipher text carries no line breaks, so it is Base64 without wrapping.
        assertFalse(cipherText.contains("\n"));
        // Decrypting outside AESUtil, with AES/ECB/PKCS5Padding and the raw UTF-8 bytes of KEY,
        // must restore the plain text. This ties encrypt to that transformation, that key and that
        // encoding.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtil.KEY.getBytes("UTF-8"), "AES"));
        assertEquals(plain, new String(cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8"));
        // A 16-byte key means AES with a 128-bit key.
        assertEquals(16, AESUtil.KEY.getBytes("UTF-8").length);
        // deBase64 also reads text encoded with DEFAULT flags, which may wrap lines, and decodes
        // it as UTF-8.
        assertEquals("张三", AESUtil.deBase64(Base64.encodeToString("张三".getBytes("UTF-8"), Base64.DEFAULT)));
    }

    @Test
    public void signIgnoresOrderButNotValues() {
        Map<String, String> one = new LinkedHashMap<>();
        one.put("appkey", "1234567890");
        one.put("time", "1700000000000");
        one.put("uid", "7");
        one.put("ak", "secret");
        Map<String, String> two = new HashMap<>();
        two.put("ak", "secret");
        two.put("uid", "7");
        two.put("time", "1700000000000");
        two.put("appkey", "1234567890");
        // The two maps hold the same entries in different iteration orders, so equal signatures
        // show that entry order does not matter. The sign is 32 lowercase hex digits, and changing
        // a single value changes it.
        String sign = SignUtil.getSign(one);
        assertEquals(sign, SignUtil.getSign(two));
        assertTrue(sign.matches("[0-9a-f]{32}"));
        two.put("uid", "8");
        assertNotEquals(sign, SignUtil.getSign(two));
    }

    @Test
    public void emailAndNumbers() {
        // An address needs a dot in its domain, and a bare phone number is not an email.
        assertTrue(RegularUtil.isEmail("li.si@example.com"));
        assertFalse(RegularUtil.isEmail("li.si@example"));
        assertFalse(RegularUtil.isEmail("13800000000"));
        assertTrue(DataHelper.isNumeric("13800000000"));
        assertFalse(DataHelper.isNumeric("1380000000a"));
        // An empty string does not count as numeric.
        assertFalse(DataHelper.isNumeric(""));
    }
}
