/*
 * A child record parsed from server JSON. Every String getter turns null into "", so callers can
 * call string methods or compare values without null checks. `sex` is a plain int, so a record
 * without that key reads as 0. The setters store values unchanged.
 */
package top.evrilin.cjtong.bean;

import java.io.Serializable;

/**
 * A child of the user. Serializable because it travels as the intent extra "BoyInfo".
 * Field names are the server's JSON keys.
 */
public class BoyInfo implements Serializable {
    /**
     * `getBoynum` is the key that identifies a child; the other strings are display fields.
     */
    private String boynum, names, oldnames, birth, remarks;
    //0男 1女
    private int sex;

    public String getBoynum() {
        return boynum == null ? "" : boynum;
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    public String getNames() {
        return names == null ? "" : names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getOldnames() {
        return oldnames == null ? "" : oldnames;
    }

    public void setOldnames(String oldnames) {
        this.oldnames = oldnames;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth == null ? "" : birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getRemarks() {
        return remarks == null ? "" : remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
