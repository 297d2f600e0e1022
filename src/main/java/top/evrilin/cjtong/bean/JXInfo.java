/*
 * Describes one reward entry a parent records for a boy: type, name, time, remarks, the boy's
 * number and name, the user number and the grade. Two boxed flags, isChecked and isEdit, are
 * carried with the data. It is Serializable with a Serial_Name constant. Getters return fields as
 * stored, so unset strings and both flags read as null.
 */
package top.evrilin.cjtong.bean;

import java.io.Serializable;

/**
 * 家长的奖励信息
 */

public class JXInfo implements Serializable {

    public static final String Serial_Name = "jxinfo";

    /**
     * id : 27
     * jxnum : 14575146134578
     * jxtypes : 学习奖励
     * jxnames : 奖励1
     * jxtimes : 2017-07-24 16:46:46
     * jxremarks : 描述1
     * boynum : 14575145338301
     * boynames : 哈哈
     * usernum : 14560165141592
     * grades : 一年级
     */

    private int id;
    /**
     * The numbers are held as strings; the 14-digit sample values in the field note exceed the
     * range of an int.
     */
    private String jxnum;
    private String jxtypes;
    private String jxnames;
    /**
     * Stored as the raw date-and-time text shown in the field note; no parsing happens here.
     */
    private String jxtimes;
    private String jxremarks;
    private String boynum;
    private String boynames;
    private String usernum;
    private String grades;
    /**
     * isChecked and isEdit have no default, so compare them with Boolean.TRUE or check for null
     * before unboxing.
     */
    private Boolean isChecked;
    private Boolean isEdit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJxnum() {
        return jxnum;
    }

    public void setJxnum(String jxnum) {
        this.jxnum = jxnum;
    }

    public String getJxtypes() {
        return jxtypes;
    }

    public void setJxtypes(String jxtypes) {
        this.jxtypes = jxtypes;
    }

    public String getJxnames() {
        return jxnames;
    }

    public void setJxnames(String jxnames) {
        this.jxnames = jxnames;
    }

    public String getJxtimes() {
        return jxtimes;
    }

    public void setJxtimes(String jxtimes) {
        this.jxtimes = jxtimes;
    }

    public String getJxremarks() {
        return jxremarks;
    }

    public void setJxremarks(String jxremarks) {
        this.jxremarks = jxremarks;
    }

    public String getBoynum() {
        return boynum;
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    public String getBoynames() {
        return boynames;
    }

    public void setBoynames(String boynames) {
        this.boynames = boynames;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }
}
