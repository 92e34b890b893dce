/*
 * Static date helpers built on SimpleDateFormat and Calendar in the device's default time zone.
 * Methods that take seconds multiply by 1000 to get milliseconds before formatting. The day
 * calculations compare calendar days through startOfToday, clearTime and getCalendar, and
 * formatDuration turns a second count into a clock-style string.
 */
package com.jalnorex.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期相关工具类
 */
public class DateUtil {

    /**
     * Shared by currentTimestamp; it has 17 fixed-width digits and no separators, so the values
     * sort as text in time order.
     */
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    /**
     * Shared by currentTimeWithMillis; underscores split the date, the time and the milliseconds.
     */
    private static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");
    private static SimpleDateFormat formatter = new SimpleDateFormat("MM.dd-HH:mm:ss");

    public static String formatDate(long date) {
        return formatDate(new Date(date));
    }

    /**
     * A null date gives an empty string rather than an exception.
     */
    public static String formatDate(Date date) {
        String dateText = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            dateText = format.format(date);
        }
        return dateText;
    }

    /**
     * @return "Day-N"，N为今天与该日相差的天数（N<=2）；""——其他
     * @description 参数为毫秒数，只处理同一年内的最近三天
     */
    public static String getRelativeDay(long milSecond) {
        // Zero is treated as no time at all and returns before any calendar work.
        if (milSecond == 0) {
            return "";
        }
        try {
            Date toDay = new Date(DateUtil.startOfToday());
            Date thatDay = new Date(milSecond);
            Calendar day = Calendar.getInstance();
            day.setTime(thatDay);
            Calendar toDayCal = Calendar.getInstance();
            toDayCal.setTime(toDay);
            int thatI = day.get(Calendar.DAY_OF_YEAR);
            int toDayI = toDayCal.get(Calendar.DAY_OF_YEAR);
            int thatY = day.get(Calendar.YEAR);
            int toDayY = toDayCal.get(Calendar.YEAR);
            if (thatY != toDayY) {//跨年不对应
                return "";
            }
            // Difference in day of year: for example, today on day 120 and that day on day 118
            // gives "Day-2"; a future day gives a negative value and falls through to "".
            int delt = toDayI - thatI;
            if (delt >= 0 && delt <= 2) {//只返回最近三天
                return "Day-" + delt;
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 获取某一个时间的系统日历。
     *
     * @param milliseconds 时间
     * @return 日历
     */
    public static Calendar getCalendar(long milliseconds) {
        // A calendar in the default time zone and locale, set to the given epoch milliseconds;
        // daysBetween builds on it.
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(milliseconds);
        return cal;
    }

    /**
     * 获取系统当前时间，格式为yyyyMMddHHmmssSSS
     *
     * @return
     */
    public static String currentTimestamp() {
        Date now = new Date();
        return compactFormat.format(now);
    }

    /**
     * @param seconds 秒
     * @return 拼接日期
     * @description 传入一个秒数，返回拼接格式的日期
     */
    public static String formatSecondsDash(long seconds) {
        // The input is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }
    public static String formatSecondsDot(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        return formatter.format(date);
    }

    /**
     * @param seconds 秒
     * @return 拼接日期
     * @description 传入一个秒数，返回拼接格式的日期
     */
    public static String formatSecondsSlash(long seconds) {
        String dateText = "";
        try {
            Date date = new Date(seconds * 1000);
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            dateText = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateText;
    }

    /**
     * @param seconds 秒
     * @return 拼接日期
     * @description 传入一个秒数，返回拼接格式的日期
     */
    public static String formatSecondsMinute(long seconds) {
        String dateText = "";
        try {
            Date date = new Date(seconds * 1000);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateText = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateText;
    }

    /**
     * 获得两个日期相隔天数
     *
     * @param time1
     * @param time2
     * @return
     */
    public static int daysBetween(long time1, long time2) {
        // Only the smaller timestamp is moved to midnight, the larger keeps its time, and the
        // division truncates. Example: time2 at 18:00 on one day and time1 at 06:00 the next gives
        // time2 at 00:00, a 30-hour gap and the result 1. With the two swapped, time1 is cleared,
        // the gap is -30 hours and the result is -1.
        if (time1 > time2) {
            final Calendar cal = getCalendar(time2);
            clearTime(cal);
            time2 = cal.getTimeInMillis();
        } else {
            final Calendar cal1 = getCalendar(time1);
            clearTime(cal1);
            time1 = cal1.getTimeInMillis();
        }
        // 计算相差天数,86400000为一天对应的毫秒数
        return (int) ((time1 - time2) / 86400000);
    }

    /**
     * 清除时间信息
     *
     * @param cal
     * @return
     */
    public static Calendar clearTime(Calendar cal) {
        // Changes the given calendar in place and returns that same object, so calls can be
        // chained.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static String today() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(new Date());
    }

    public static String nowCompact() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date());
    }

    /**
     * 获取今天凌晨的时间戳
     *
     * @return Milliseconds
     */
    public static long startOfToday() {
        // Midnight of the current day in the default time zone; getRelativeDay uses it as the
        // reference for today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String currentTimeWithMillis() {
        Date now = new Date();
        return compactDateFormat.format(now);
    }

    /**
     * The input is in seconds. The hour part appears only from 3600 up, so 125 gives "02:05" and
     * 3725 gives "01:02:05"; hours of 100 or more print all their digits.
     */
    public static String formatDuration(int duration) {
        StringBuilder stringBuilder = new StringBuilder();
        //小时
        if (duration >= 3600) {
            int hour = duration / 3600;
            if (hour < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hour);
            stringBuilder.append(":");
        }
        //分
        int rest = duration % 3600;
        // Minutes and seconds come from the remainder below one hour, so both stay within 0 to 59.
        int minute = rest / 60;
        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");
        //秒
        int second = rest % 60;
        if (second < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(second);
        return stringBuilder.toString();
    }

}
