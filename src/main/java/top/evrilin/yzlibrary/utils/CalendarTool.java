package top.evrilin.yzlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing with SimpleDateFormat patterns.
 */
public class CalendarTool {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar.SUNDAY is 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getCurrentDate(String format) {
        // A new SimpleDateFormat on each call, because one instance must not be shared across
        // threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Now moved by offset units of calendarField (e.g. Calendar.DAY_OF_MONTH, -7), formatted.
     */
    public static String getCurrentDateByOffset(String format, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        // add rolls larger fields over, e.g. -7 days from the 3rd lands in the previous month.
        c.add(calendarField, offset);
        return new SimpleDateFormat(format, Locale.getDefault()).format(c.getTime());
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (strDate == null) {
            return null;
        }
        try {
            // Parsing is lenient and ignores trailing text, e.g. "2019-02-30" gives 2 March and
            // "2019-05-01 10:20" parsed as "yyyy-MM-dd" gives 1 May.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whole days from start to end, both taken at midnight; negative when end is earlier.
     */
    public static int getOffectDay(Date start, Date end) {
        // Null dates throw.
        Calendar c1 = midnight(start);
        Calendar c2 = midnight(end);
        // Rounded, not truncated, because a daylight-saving day is 23 or 25 hours, e.g. 23 h gives
        // 0.958, which rounds to 1.
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / 86400000d);
    }

    private static Calendar midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" time with format; a bare "yyyy-MM-dd" date is accepted
     * too. Text that parses as neither is returned as it is.
     */
    public static String getStringByFormat(String strDate, String format) {
        if (strDate == null) {
            return "";
        }
        // The full pattern is tried first, since the shorter one would also accept a full time and
        // drop its time part.
        Date date = getDateByFormat(strDate, dateFormatYMDHMS);
        if (date == null) {
            date = getDateByFormat(strDate, "yyyy-MM-dd");
        }
        return date == null ? strDate : new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long milliseconds, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * "星期一" … "星期日" for the date; "" when it does not parse.
     */
    public static String getWeekNumber(String strDate, String inFormat) {
        Date date = getDateByFormat(strDate, inFormat);
        if (date == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Calendar stringConvertCalendar(String strDate, String format) {
        Date date = getDateByFormat(strDate, format);
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    public static int calendarCompare(Calendar c1, Calendar c2) {
        // Compares the instants; negative when c1 is earlier.
        return c1.compareTo(c2);
    }

    /**
     * Now as digits down to the millisecond, e.g. "20190501102030123", for unique file names.
     */
    public static String getCurRandomDate() {
        // Two calls within the same millisecond give the same text.
        return getCurrentDate("yyyyMMddHHmmssSSS");
    }
}
