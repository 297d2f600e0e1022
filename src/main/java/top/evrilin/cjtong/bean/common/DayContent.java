/*
 * Serializable holder for a text, its source and an image string, with private fields reached only
 * through accessors.
 */
package top.evrilin.cjtong.bean.common;

import java.io.Serializable;

public class DayContent implements Serializable {
    public final static String Serial_Name = "day_content";
    private String from;
    private String content;
    private String img;

    /**
     * Returns "" instead of null, as the other two getters do, while the setters keep null as
     * given.
     */
    public String getFrom() {
        return from == null ? "" : from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img == null ? "" : img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
