/*
 * Holds one calendar day's text fields as a serializable value object; every field is a public
 * String, and each getter returns an empty string in place of null while each setter stores its
 * argument unchanged, null included.
 */
package top.evrilin.cjtong.bean.common;

import java.io.Serializable;

public class CalendarEnity implements Serializable {
    /**
     * Static and not final, so it belongs to the class rather than to an instance, and Java
     * serialization of an instance does not write it.
     */
    public static String Serial_Name = "CalendarEnity";
    /***************** 基础信息 ******************/
    public String date;
    // anima 生肖
    public String animalsYear;
    public String avoid;
    public String desc;
    public String holiday;
    public String lunar;
    public String lunarYear;
    public String suit;
    public String weekday;

    /**
     * Because the fields are public, code that reads them directly can still see null; only these
     * getters turn null into an empty string.
     */
    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAnimalsYear() {
        return animalsYear == null ? "" : animalsYear;
    }

    public void setAnimalsYear(String animalsYear) {
        this.animalsYear = animalsYear;
    }

    public String getAvoid() {
        return avoid == null ? "" : avoid;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHoliday() {
        return holiday == null ? "" : holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public String getLunar() {
        return lunar == null ? "" : lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getLunarYear() {
        return lunarYear == null ? "" : lunarYear;
    }

    public void setLunarYear(String lunarYear) {
        this.lunarYear = lunarYear;
    }

    public String getSuit() {
        return suit == null ? "" : suit;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public String getWeekday() {
        return weekday == null ? "" : weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
