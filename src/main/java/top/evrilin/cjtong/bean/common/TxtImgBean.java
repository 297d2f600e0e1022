/*
 * Pairs a title with optional int resource identifiers, a type code and a string value, and is
 * serializable; its overloaded constructors set different subsets of fields and leave the rest at
 * Java defaults.
 */
package top.evrilin.cjtong.bean.common;

import java.io.Serializable;

public class TxtImgBean implements Serializable {

    public final static String Serial_Name = "set_bean";

    private int types;
    private int resId;
    private String title;
    /**
     * The explicit 0 matches the default int value, so every constructor except the four-argument
     * one taking an int rawId leaves rawId at 0.
     */
    private int rawId = 0;
    private String val;

    public TxtImgBean() {
    }

    public TxtImgBean(int types, int resId, String title) {
        this.types = types;
        this.resId = resId;
        this.title = title;
    }

    public TxtImgBean(int types, int resId, String title, int rawId) {
        this.types = types;
        this.resId = resId;
        this.title = title;
        this.rawId = rawId;
    }

    public TxtImgBean(int types, int resId, String title, String val) {
        this.types = types;
        this.resId = resId;
        this.title = title;
        this.val = val;
    }

    /**
     * Leaves types, resId and rawId at 0, so only the text fields are set.
     */
    public TxtImgBean(String title, String val) {
        this.title = title;
        this.val = val;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Unlike the other beans' getters, these return null as stored.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRawId() {
        return rawId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
