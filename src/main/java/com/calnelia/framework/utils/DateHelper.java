/*
 * Formats times given as a Date, a millisecond number or numeric text through one private format
 * method, with a fixed pattern for each public wrapper. It also splits millisecond durations into
 * days, hours, minutes and seconds using fixed constants. Several wrappers share the same pattern.
 * Formatting uses Locale.CHINA and the device's default time zone.
 */
package com.calnelia.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述:日期格式化、时长换算
 */
public class DateHelper {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 时间(Date、毫秒数字或数字文本)按格式输出
     */
    private static String format(Object time, String pattern) {
        // A Date or a Number is taken as milliseconds. Text must be a plain long after trimming,
        // or Long.parseLong throws NumberFormatException.
        long millis = time instanceof Date ? ((Date) time).getTime()
                : time instanceof Number ? ((Number) time).longValue() : Long.parseLong(time.toString().trim());
        // A new SimpleDateFormat is made on every call because the class keeps internal state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDeta(Object time, String pattern) {
        return format(time, pattern);
    }

    public static String formatDetailTimeData(Object time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDataToYMDMS(Object time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatRealTime2Data(Object time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatDataToYMD(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String convertMillis2Str(Object time) {
        return format(time, "yyyy-MM-dd");
    }

    public static String formatDataToYMDPoint(Object time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String formatDataToYMDHMPoint(Object time) {
        return format(time, "yyyy.MM.dd HH:mm");
    }

    public static String formatDataToYMDHMSPoint(Object time) {
        return format(time, "yyyy.MM.dd HH:mm:ss");
    }

    public static String formatDataToYMDCN(Object time) {
        return format(time, "yyyy年MM月dd日");
    }

    public static String formatCNYMDHM(Object time) {
        return format(time, "yyyy年MM月dd日 HH:mm");
    }

    public static String formatRealTimeData(Object time) {
        return format(time, "MM月dd日 HH:mm");
    }

    public static String formatMonthDay(Object time) {
        return format(time, "MM月dd日");
    }

    public static String formatDateToMD(Object time) {
        return format(time, "MM-dd");
    }

    public static String formatDataToMDHM(Object time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String formatDataToMDMS(Object time) {
        return format(time, "MM-dd HH:mm:ss");
    }

    public static String formatDataToddHH(Object time) {
        return format(time, "dd日HH时");
    }

    public static String formatDataToYY(Object time) {
        return format(time, "yyyy");
    }

    public static String formatDataToMM(Object time) {
        return format(time, "MM");
    }

    public static String formatDataToD(Object time) {
        return format(time, "dd");
    }

    public static String formatDateToHM(Object time) {
        return format(time, "HH:mm");
    }

    public static String formatDateToHMS(Object time) {
        return format(time, "HH:mm:ss");
    }

    public static String formatDataToHHmmss(Object time) {
        return format(time, "HH:mm:ss");
    }

    /**
     * 今天, 如 2000年1月1日
     */
    public static String getDate() {
        // The M and d patterns don't pad, so a single-digit month or day shows as one digit.
        return format(System.currentTimeMillis(), "yyyy年M月d日");
    }

    /**
     * 两个 yyyy-MM-dd HH:mm:ss 时间相差的毫秒数(end - start)
     */
    public static long timeDifference(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return sdf.parse(end).getTime() - sdf.parse(start).getTime();
        } catch (ParseException e) {
            // If either text fails to parse, the result is 0, the same as for equal times.
            return 0;
        }
    }

    /**
     * 两个时间相差的天数
     */
    public static int getDayNum(long start, long end) {
        // Integer division truncates toward zero: 1.9 days gives 1, and an end before start gives
        // a negative count.
        return (int) ((end - start) / DAY);
    }

    /**
     * 时长中的整天数
     */
    public static int getDay(long millis) {
        return (int) (millis / DAY);
    }

    /**
     * 时长的总小时数
     */
    public static int getHour(long millis) {
        return (int) (millis / HOUR);
    }

    /**
     * 时长除去整天后的小时数
     */
    public static int getHour2(long millis) {
        // For example, 90,061,000 ms is 1 day 1 h 1 min 1 s: getDay gives 1, getHour 25, getHour2
        // 1, getMinute 1 and getSecond 1.
        return (int) (millis % DAY / HOUR);
    }

    public static int getMinute(long millis) {
        return (int) (millis % HOUR / MINUTE);
    }

    public static int getSecond(long millis) {
        return (int) (millis % MINUTE / SECOND);
    }

    /**
     * 倒计时 mm:ss
     */
    public static String formatDataToMS(long millis) {
        // Negative input shows as 00:00, and minutes are not capped at 59; for example, 3,725,000
        // ms gives "62:05".
        long seconds = Math.max(millis, 0) / SECOND;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 剩余时长 x天x时x分x秒, 没有天时从时开始
     */
    public static String covertDiffMillisToTimeStr(long millis) {
        millis = Math.max(millis, 0);
        String hms = String.format(Locale.CHINA, "%02d时%02d分%02d秒", getHour2(millis), getMinute(millis), getSecond(millis));
        // Days appear only when there is at least one; for example, 90,061,000 ms gives
        // "1天01时01分01秒" and 3,661,000 ms gives "01时01分01秒".
        return getDay(millis) > 0 ? getDay(millis) + "天" + hms : hms;
    }

    /**
     * 秒数转为 x小时x分钟 (不足一分钟按一分钟)
     */
    public static String covertToTimeStr(long seconds) {
        // Adding 59 rounds up to whole minutes: 61 s gives 2, and 3661 s gives 62, shown as
        // "1小时2分钟". 3600 s gives "1小时" with no minutes part, and 0 gives "0分钟".
        long minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + (minutes % 60 > 0 ? minutes % 60 + "分钟" : "");
    }

    /**
     * 播放时长 m:ss
     */
    public static String timeParse(long millis) {
        long seconds = millis / SECOND;
        // Minutes are unpadded and not capped; for example, 65,000 ms gives "1:05".
        return String.format(Locale.CHINA, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 全部由数字组成
     */
    public static boolean isNumeric2(String str) {
        // Requires at least one ASCII digit and nothing else: no sign is allowed, and there is no
        // length limit, so a value too big for a long still passes.
        return str != null && str.matches("^[0-9]+$");
    }

    public static boolean isValidLong(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Unlike isNumeric2, this accepts a leading + or - and rejects any space and any value
            // outside the long range.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
