/*
 * Turns a past Date into a Chinese relative-time label by dividing the elapsed milliseconds by the
 * largest unit they exceed.
 */
package top.evrilin.cjtong.utils.common;

import java.util.Date;

public class TimeUtil {

    private static final long  minute = 60 * 1000;// 1分钟
    private static final long  hour   = 60 * minute;// 1小时
    private static final long  day    = 24 * hour;// 1天
    /**
     * A month is fixed at 31 days, so a year counts as 372 days.
     */
    private static final long  month  = 31 * day;// 月
    private static final long  year   = 12 * month;// 年

    /**
     * 返回文字描述的日期
     */
    @SuppressWarnings("WeakerAccess")
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        long diff = new Date().getTime() - date.getTime();
        long r;
        // Checks are strict and division truncates. Exactly 60 000 ms gives 刚刚, and 90 minutes
        // gives 1个小时前. A future date gives a negative diff and also 刚刚.
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month) {
            r = (diff / month);
            return r + "个月前";
        }
        if (diff > day) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > hour) {
            r = (diff / hour);
            return r + "个小时前";
        }
        if (diff > minute) {
            r = (diff / minute);
            return r + "分钟前";
        }
        return "刚刚";
    }
}
