/*
 * Static date helpers built on Calendar and SimpleDateFormat: formatting epoch millis or the
 * current time, parsing strings by pattern, month and day arithmetic on yyyy-MM-dd strings, and
 * relative labels in Chinese. Each method that formats or parses through SimpleDateFormat builds
 * its own instance. All of them use the device's default time zone and locale. The two smart-date
 * formatters take seconds rather than millis and multiply by 1000 before comparing.
 */
package com.meltadex.ucar.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat dayFormatBackup = new SimpleDateFormat("yyyy-MM-dd");

    public static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String CN_DATETIME_PATTERN = "yyyy年MM月dd日 HH:mm:ss";
    public static String CN_DATE_PATTERN = "yyyy年MM月dd日";
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * These three values are selector keys for formatNow, not SimpleDateFormat patterns.
     */
    public static String YEAR_MONTH = "YEAR_MONTH";
    public static String YEAR_MONTH_DAY = "YEAR_MONTH_DAY";
    public static String YEAR_MONTH_DAY_H_M = "YEAR_MONTH_DAY_H_M";

    public static int getCurrentYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Returns yearNow minus yearBirth; for example, a birth year thirty years before the current
     * year gives 30.
     */
    public static int getAge(Date birthDate) throws Exception {
        int age = 0;
        // 出生日期晚于当前时间，无法计算
        Calendar now = Calendar.getInstance();
        if(now.before(birthDate)){
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = now.get(Calendar.YEAR);
        int monthNow = now.get(Calendar.MONTH)+1;
        int dayNow = now.get(Calendar.DAY_OF_MONTH);
        // The current year, month and day are read before now is overwritten with the birth date,
        // so these steps must keep this order.
        now.setTime(birthDate);
        int yearBirth = now.get(Calendar.YEAR);
        int monthBirth = now.get(Calendar.MONTH)+1;
        int dayBirth = now.get(Calendar.DAY_OF_MONTH);
        age = yearNow - yearBirth;

        return age;
    }

    /**
     * Integer division truncates elapsed millis toward zero, so 47 hours gives 1, and a date2
     * earlier than date1 gives zero or a negative count.
     */
    public static long daysBetween(long date1, long date2) {
        return (date2 - date1) / (24 * 60 * 60 * 1000);
    }

    /**
     * A leading 0 is added only to values of 9 or less; for example, 7 gives "07" and 12 gives
     * "12".
     */
    public static String padTwoDigits(int num) {
        return num > 9 ? num + "" : "0" + num;
    }

    /**
     * 生成相对时间长度的字符串
     *
     * @param date
     *            距1970-01-01 00:00:00的毫秒数
     */
    public static String getRelativeTime(long date) {
        // 使用Calendar类得到当前时间与用户所给时间的差
        Calendar cal = Calendar.getInstance();
        cal.get(Calendar.DAY_OF_MONTH);
        long nowDate = cal.getTimeInMillis();
        Date d = new Date(date);
        cal.setTime(d);
        long longTime = nowDate - cal.getTimeInMillis();
        // The difference is cut to whole seconds, and the bands below are in seconds; for example,
        // 7200 s falls in the hour band and prints 2小时前.
        longTime = longTime / 1000;
        StringBuffer sb = new StringBuffer();
        // A difference of exactly 0, or a time in the future, matches no band and falls to the
        // else branch, which prints the date followed by a trailing space.
        if (longTime > 0 && longTime < 60) {
            sb.append("刚刚");
        } else if (longTime >= 60 && longTime < 3600) {
            sb.append(longTime / 60 + "分钟前");
        } else if (longTime >= 3600 && longTime < 3600 * 24) {
            sb.append(longTime / 3600 + "小时前");
        } else if (longTime >= 3600 * 24 && longTime < 3600 * 24 * 30) {
            sb.append(longTime / 3600 / 24 + "天前");
        } else if (longTime >= 3600 * 24 * 30) {
            sb.append("一个月前");
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
            String time = sdf.format(d);
            sb.append(time);
        }
        return sb.toString();
    }

    /**
     * 按照指定的格式转换毫秒数
     *
     * @param time
     *            距1970-01-01 00:00:00的毫秒数
     * @param formatStr
     *            日期转换格式
     */
    public static String formatTime(long time, String formatStr) {
        Date d2 = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        String timestr = sdf.format(d2);
        return timestr;
    }

    public static String formatNow(String formatStr) {
        String nowStr = "";
        Calendar cal = Calendar.getInstance();

        // Any other key returns the empty string, and formatStr must not be null because equals is
        // called on it. Calendar.MONTH counts from 0, hence the +1; for example,
        // YEAR_MONTH_DAY_H_M at 9:05 on the 3rd of April ends in -04-03 09:05.
        if (formatStr.equals(YEAR_MONTH)) {
            nowStr = cal.get(Calendar.YEAR) + "-" + padTwoDigits(cal.get(Calendar.MONTH) + 1);
        } else if (formatStr.equals(YEAR_MONTH_DAY)) {
            nowStr = cal.get(Calendar.YEAR) + "-" + padTwoDigits(cal.get(Calendar.MONTH) + 1)
                    + "-" + padTwoDigits(cal.get(Calendar.DAY_OF_MONTH));
        } else if (formatStr.equals(YEAR_MONTH_DAY_H_M)) {
            nowStr = cal.get(Calendar.YEAR) + "-" + padTwoDigits(cal.get(Calendar.MONTH) + 1) + "-"
                    + padTwoDigits(cal.get(Calendar.DAY_OF_MONTH)) + " "
                    + padTwoDigits(cal.get(Calendar.HOUR_OF_DAY)) + ":"
                    + padTwoDigits(cal.get(Calendar.MINUTE));
        }

        return nowStr;
    }

    public static String addMonths(String currentDate, int months) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Throws ParseException when the text does not begin in yyyy-MM-dd form.
        Date date = dateFormat.parse(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add clamps the day to the length of the target month, so adding one month to
        // the 31st of January gives the last day of February.
        calendar.add(Calendar.MONTH, months);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * 根据指定格式取时间对应的字符串
     */
    public static String formatDate(Date date, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    public static Date parseDate(String dateTxt, String pattern) {
        Date date = null;
        // Returns null for null or empty text and for text that fails to parse; the parse error is
        // only printed, not thrown.
        if (!TextUtils.isEmpty(dateTxt)) {
            DateFormat df = new SimpleDateFormat(pattern);
            try {
                date = df.parse(dateTxt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    public static boolean isNotBefore(String date1, String date2, String pattern) {
        boolean checkSuccess = false;

        SimpleDateFormat sdfSource = new SimpleDateFormat(pattern);
        // Returns true when date1 equals or is later than date2; any failure, including null
        // input, leaves the result false instead of throwing.
        try {
            Date d1 = sdfSource.parse(date1);
            Date d2 = sdfSource.parse(date2);
            if (d1.getTime() >= d2.getTime()) {
                checkSuccess = true;
            }
        } catch (Exception abc) {
        }

        return checkSuccess;
    }

    public static int getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取两个日期相差的月数
     *
     * @param time1
     *            long UTC millis 第一个时间
     * @param time2
     *            long UTC millis 第二个时间，与第一个时间计算相差月数
     * @return 两个日期相差的月数
     */
    public static int monthsBetween(long time1, long time2) {
        // The two instants are ordered so that first holds the later one, which makes the result
        // the same whichever argument order is used. Only year, month and day of month are
        // compared, so the time of day is ignored.
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        // 决定那个日期在前
        if (time1 > time2) {
            first.setTime(new Date(time1));
            second.setTime(new Date(time2));
        } else {
            first.setTime(new Date(time2));
            second.setTime(new Date(time1));
        }
        // 获取年
        int fy = first.get(Calendar.YEAR);
        int sy = second.get(Calendar.YEAR);
        // 获取月
        int fm = first.get(Calendar.MONTH);
        int sm = second.get(Calendar.MONTH);
        // 获取日
        int fd = first.get(Calendar.DATE);
        int sd = second.get(Calendar.DATE);

        // Counts whole months. For example, second on the 20th of month index 2 in year Y and
        // first on the 10th of month index 4 in Y+1: yearGap stays 1, monthGap = 4 + 12 - 2 = 14,
        // which becomes 13 because 10 < 20, and the result is 12 + 13 % 12 = 13.
        int yearGap = fy - sy;
        if (fm < sm || (fm == sm && fd < sd)) {
            yearGap--;
        }

        int monthGap = fm + 12 - sm;
        if (fd < sd) {
            monthGap--;
        }

        return yearGap * 12 + monthGap % 12;
    }

    public static long parseTimeMillis(String timeStr, String pattern) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // Unlike parseDate, text that does not match makes this throw ParseException.
        Date d = sdf.parse(timeStr);
        long time = d.getTime();
        return time;
    }

    /**
     * Input is in seconds since the epoch, and 0 returns "". A time after now gives a full date, a
     * time since midnight today gives HH:mm, a time since midnight yesterday gives 昨天, a time
     * since 1 January gives M月d日 HH:mm, and anything older gives the full date and time. before()
     * is strict, so a time exactly at midnight falls into the older band.
     */
    public static String formatSmartDate(long timeinMillis) {
        if (timeinMillis == 0) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        // Seconds are turned into millis; for example, 90 becomes 90 000 ms after the epoch.
        calendar.setTimeInMillis(timeinMillis * 1000);
        Date result = calendar.getTime();
        Calendar now = Calendar.getInstance();

        if (now.getTime().before(result)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String timestr = sdf.format(result);
            return timestr;
        } else {
            // Cutting now to midnight makes it the start-of-today boundary. The same Calendar is
            // then moved further back, so each later boundary builds on the one before it.
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            Date today = now.getTime();
            if (today.before(result)) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String timestr = sdf.format(result);
                return timestr;
            } else {
                // add rolls over month and year ends, so on the 1st this boundary moves to the
                // last day of the previous month.
                now.add(Calendar.DAY_OF_MONTH, -1);
                Date yesterday = now.getTime();
                if (yesterday.before(result)) {
                    return "昨天";
                } else {
                    // Starting from yesterday's midnight, setting day 1 and month index 0 gives
                    // midnight on 1 January of yesterday's year.
                    now.set(Calendar.DAY_OF_MONTH, 1);
                    now.set(Calendar.MONTH, 0);
                    Date thisYear = now.getTime();
                    if (thisYear.before(result)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
                        String timestr = sdf.format(result);
                        return timestr;
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String timestr = sdf.format(result);
                        return timestr;
                    }
                }
            }
        }
    }


    public static String formatMillis(long timeMillis, String pattern) {
        DateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(timeMillis));
    }

    /**
     * Adding to DAY_OF_YEAR rolls across month and year ends, so adding 1 to the 31st of December
     * gives the 1st of January of the next year. Negative values move the date backward.
     */
    public static String addDays(String currentDate, int days) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = dateFormat.parse(currentDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return dateFormat.format(calendar.getTime());
    }


    /**
     * Uses the same seconds input and the same bands as formatSmartDate; only the yesterday band
     * differs, adding HH:mm after two spaces.
     */
    public static String formatSmartDateWithTime(long timeinMillis) {
        if (timeinMillis == 0) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeinMillis * 1000);
        Date result = calendar.getTime();
        Calendar now = Calendar.getInstance();

        if (now.getTime().before(result)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String timestr = sdf.format(result);
            return timestr;
        } else {
            now.set(Calendar.HOUR_OF_DAY, 0);
            now.set(Calendar.MINUTE, 0);
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);
            Date today = now.getTime();
            if (today.before(result)) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                String timestr = sdf.format(result);
                return timestr;
            } else {
                now.add(Calendar.DAY_OF_MONTH, -1);
                Date yesterday = now.getTime();
                if (yesterday.before(result)) {
                    return "昨天  " + new SimpleDateFormat("HH:mm").format(result);
                } else {
                    now.set(Calendar.DAY_OF_MONTH, 1);
                    now.set(Calendar.MONTH, 0);
                    Date thisYear = now.getTime();
                    if (thisYear.before(result)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("M月d日 HH:mm");
                        String timestr = sdf.format(result);
                        return timestr;
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        String timestr = sdf.format(result);
                        return timestr;
                    }
                }
            }
        }
    }

}
