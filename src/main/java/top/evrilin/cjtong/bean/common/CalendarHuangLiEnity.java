/*
 * Carries a set of day-related string fields under the names shown, with getters that return an
 * empty string for any field never set or set to null, and setters that store values unchanged.
 */
package top.evrilin.cjtong.bean.common;

/**
 * Unlike the other beans here, it does not implement Serializable, so writing an instance to an
 * ObjectOutputStream throws NotSerializableException.
 */
public class CalendarHuangLiEnity {
    public String id;
    public String yangli;
    public String yinli;
    public String wuxing;
    public String chongsha;
    public String baiji;
    public String jishen;
    public String xiongshen;

    /**
     * When read through the getters, a missing id and an empty id both come back as "", so the two
     * cannot be told apart here.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getYangli() {
        return yangli == null ? "" : yangli;
    }

    public void setYangli(String yangli) {
        this.yangli = yangli;
    }

    public String getYinli() {
        return yinli == null ? "" : yinli;
    }

    public void setYinli(String yinli) {
        this.yinli = yinli;
    }

    public String getWuxing() {
        return wuxing == null ? "" : wuxing;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public String getChongsha() {
        return chongsha == null ? "" : chongsha;
    }

    public void setChongsha(String chongsha) {
        this.chongsha = chongsha;
    }

    public String getBaiji() {
        return baiji == null ? "" : baiji;
    }

    public void setBaiji(String baiji) {
        this.baiji = baiji;
    }

    public String getJishen() {
        return jishen == null ? "" : jishen;
    }

    public void setJishen(String jishen) {
        this.jishen = jishen;
    }

    public String getXiongshen() {
        return xiongshen == null ? "" : xiongshen;
    }

    public void setXiongshen(String xiongshen) {
        this.xiongshen = xiongshen;
    }
}
