/*
 * Holds one important day for the parent section: number, title, the day itself, when it was added
 * and remarks. It is Serializable and has a Serial_Name constant naming it. Getters map null to
 * "", and getTimes also cuts the value to its first ten characters.
 */
package top.evrilin.cjtong.bean;

import java.io.Serializable;

/**
 * 家长里面，重要日距数据
 */

public class ImportantDayInfo implements Serializable {
    public static final String Serial_Name = "ImportantDayInfo";

    private int id;
    private String daynum;
    private String titles;
    private String times;
    private String addtime;
    private String remarks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDaynum() {
        return daynum==null?"":daynum;
    }

    public void setDaynum(String daynum) {
        this.daynum = daynum;
    }

    public String getTitles() {
        return titles==null?"":titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    /**
     * substring(0,10) keeps only the date part of a value shaped like yyyy-MM-dd HH:mm:ss. A
     * non-null value shorter than ten characters makes it throw StringIndexOutOfBoundsException.
     */
    public String getTimes() {
        return times==null?"":times.substring(0,10);
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getAddtime() {
        return addtime==null?"":addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getRemarks() {
        return remarks==null?"":remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
