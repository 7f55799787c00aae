/*
 * Converts between date strings, Date and Calendar, and does calendar arithmetic. Strings of
 * unknown pattern go through getDateStyle. The string helpers parse with the detected style and
 * format back through DateToString, which turns a null Date into a null string, so failed parses
 * pass straight through. Calendar work goes through calendar(), a fresh default-zone Calendar per
 * call, and dayStart(), which clears the time of day; no state is shared between calls.
 */
package com.obbetia.skyeasy.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。字符串按 DateStyle 解析，解析失败返回 null
 */
public class DateUtil {

    /**
     * 按给定格式解析，字符串后面多出的部分忽略（"yyyy-MM-dd HH:mm:ss" 按 YYYY_MM_DD 解析得到当天 0 点）
     */
    public static Date StringToDate(String date, DateStyle dateStyle) {
        // A new formatter on each call because SimpleDateFormat is not thread-safe; it is lenient
        // by default, so a month of 13 rolls over into the next year instead of failing.
        return new SimpleDateFormat(dateStyle.getValue()).parse(date, new ParsePosition(0));
    }

    /**
     * 自动识别格式后解析
     */
    public static Date StringToDate(String date) {
        DateStyle dateStyle = getDateStyle(date);
        return dateStyle == null ? null : StringToDate(date, dateStyle);
    }

    /**
     * 自动识别原格式，转成 newDateStyle
     */
    public static String StringToString(String date, DateStyle newDateStyle) {
        return DateToString(StringToDate(date), newDateStyle);
    }

    public static String StringToString(String date, DateStyle olddDateStyle, DateStyle newDateStyle) {
        return DateToString(StringToDate(date, olddDateStyle), newDateStyle);
    }

    public static Date addDay(Date date, int dayAmount) {
        return add(date, Calendar.DAY_OF_MONTH, dayAmount);
    }

    /**
     * 结果保持原字符串的格式
     */
    public static String addDay(String date, int dayAmount) {
        DateStyle dateStyle = getDateStyle(date);
        // The detected style is reused for output, so a time part survives only if the input had
        // one; e.g. a yyyy-MM-dd HH:mm input comes back as yyyy-MM-dd HH:mm, one day later.
        return DateToString(addDay(StringToDate(date, dateStyle), dayAmount), dateStyle);
    }

    /**
     * 结果保持原字符串的格式；目标月没有那一天时取月末（1月31日加一个月为2月28/29日）
     */
    public static String addMonth(String date, int monthAmount) {
        DateStyle dateStyle = getDateStyle(date);
        // Example: a January 31 10:00 input in yyyy-MM-dd HH:mm plus one month gives February 29
        // 10:00 in a leap year.
        return DateToString(add(StringToDate(date, dateStyle), Calendar.MONTH, monthAmount), dateStyle);
    }

    public static Date addMinute(Date date, int minuteAmount) {
        return add(date, Calendar.MINUTE, minuteAmount);
    }

    /**
     * sdate 的日期部分加 stime 的时间部分
     */
    public static Date buildDate(String sdate, String stime) {
        // If sdate fails to parse, the result is null; if only stime fails, the joined "yyyy-MM-dd
        // null" still matches YYYY_MM_DD and gives midnight. An "HH:mm" stime such as "08:30"
        // gains ":00" through the HH_MM_SS step.
        return StringToDate(StringToString(sdate, DateStyle.YYYY_MM_DD) + " " + StringToString(stime, DateStyle.HH_MM_SS));
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(String date) {
        return StringToString(date, DateStyle.YYYY_MM_DD);
    }

    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }

    public static int getDay(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 月份从 1 开始
     */
    public static int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH) + 1;
    }

    public static int getHour(String date) {
        return getHour(StringToDate(date));
    }

    public static int getHour(Date date) {
        return calendar(date).get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String date) {
        return getMinute(StringToDate(date));
    }

    public static int getMinute(Date date) {
        return calendar(date).get(Calendar.MINUTE);
    }

    /**
     * 两个日期相隔的天数，只看日期不看时间，不分先后
     */
    public static int getIntervalDays(Date date, Date otherDate) {
        long millis = dayStart(otherDate).getTimeInMillis() - dayStart(date).getTimeInMillis();
        // Both ends sit at midnight; dividing as a double and rounding absorbs 23- or 25-hour days
        // around daylight-saving changes, e.g. 2 days 23 hours is 2.96, which rounds to 3.
        return (int) Math.abs(Math.round(millis / (24 * 60 * 60 * 1000.0)));
    }

    public static Date getNowTime() {
        return new Date();
    }

    /**
     * 今天 0 点
     */
    public static Date getStartTime() {
        return dayStart(new Date()).getTime();
    }

    /**
     * 今天 23:59:59.999
     */
    public static Date getEndTime() {
        Calendar calendar = dayStart(new Date());
        // Adding a calendar day, not 24 hours, keeps the end right on daylight-saving days.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    public static boolean isSameDate(Date date, Date otherDate) {
        return dayStart(date).equals(dayStart(otherDate));
    }

    public static boolean isSameMonth(Date date, Date otherDate) {
        Calendar calendar = calendar(date);
        Calendar other = calendar(otherDate);
        return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH);
    }

    public static Week getWeek(String date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus one indexes Week; e.g.
        // Wednesday is 4, giving index 3.
        return Week.values()[calendar(StringToDate(date)).get(Calendar.DAY_OF_WEEK) - 1];
    }

    private static DateStyle getDateStyle(String date) {
        // Declaration order, longest first: parsing ignores trailing text, so a shorter pattern
        // tried first would swallow longer strings and drop their time. Example: "08:30" fails
        // every pattern with a date, fails HH:mm:ss for lack of seconds and matches HH_MM.
        for (DateStyle dateStyle : DateStyle.values()) {
            if (StringToDate(date, dateStyle) != null) {
                return dateStyle;
            }
        }
        return null;
    }

    private static String DateToString(Date date, DateStyle dateStyle) {
        return date == null ? null : new SimpleDateFormat(dateStyle.getValue()).format(date);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = calendar(date);
        // Calendar.add carries into larger fields, e.g. 50 minutes added to 10:30 gives 11:20.
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar dayStart(Date date) {
        Calendar calendar = calendar(date);
        // HOUR_OF_DAY rather than HOUR, since setting HOUR to 0 keeps the AM/PM field and a PM
        // time would become noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 星期，顺序同 Calendar.DAY_OF_WEEK（从星期日开始）
     */
    public enum Week {
        SUNDAY("星期日", "Sunday"),
        MONDAY("星期一", "Monday"),
        TUESDAY("星期二", "Tuesday"),
        WEDNESDAY("星期三", "Wednesday"),
        THURSDAY("星期四", "Thursday"),
        FRIDAY("星期五", "Friday"),
        SATURDAY("星期六", "Saturday");

        private final String chineseName;
        private final String englishName;

        Week(String chineseName, String englishName) {
            this.chineseName = chineseName;
            this.englishName = englishName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getName() {
            return englishName;
        }
    }
}
