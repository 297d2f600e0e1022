/*
 * Serializable holder of a teacher record: string fields, a sex code, boynum and kemulist, plus
 * isChecked and isEdit flags that start null. Setters store values unchanged. Only getBoynum and
 * getAddtime change what they return: getBoynum turns null into "", and getAddtime rewrites the
 * stored time text.
 */
package top.evrilin.cjtong.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TeachersInfo implements Serializable {
    /**
     * Public constant holding this class's simple name as a String.
     */
    public static final String Serial_Name= "TeachersInfo";
    private int id;
    private String teachernum,names,mobile,remarks,addtimes,usernum,oldmobile;
    private String boynum;
    private String kemulist;
    /**
     * sex is a bare int code and reads 0 when never set.
     */
    private int sex;

    public String getBoynum() {
        // Maps a null boynum to "", so callers can show or compare it without a check.
        return boynum==null?"":boynum;
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    //是否选中：隐藏字段
    private Boolean isChecked;
    //隐藏字段：是否正在编辑修改
    private Boolean isEdit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeachernum() {
        return teachernum;
    }

    public void setTeachernum(String teachernum) {
        this.teachernum = teachernum;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOldmobile() {
        return oldmobile;
    }

    public void setOldmobile(String oldmobile) {
        this.oldmobile = oldmobile;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getKemulist() {
        return kemulist;
    }

    public void setKemulist(String kemulist) {
        this.kemulist = kemulist;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAddtime() {
        // Replaces every "T" with a space, so "aTb" becomes "a b". Null or empty values are
        // returned unchanged, because TextUtils.isEmpty is true for both, which also keeps replace
        // from being called on null.
        if(!TextUtils.isEmpty(addtimes))
            return addtimes.replace("T"," ");
        else
            return addtimes;
    }

    public void setAddtimes(String addtimes) {
        this.addtimes = addtimes;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    /**
     * Like getChecked, this returns null until set, since the Boolean fields have no initial
     * value.
     */
    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }

    @Override
    public String toString() {
        // Prints only names, so two teachers with the same name produce the same string.
        return "TeachersInfo{" +
                "names='" + names + '\'' +
                '}';
    }
}
