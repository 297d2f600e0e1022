/*
 * Holds one news item: id, number, title, body, type and a header picture. It is Serializable with
 * a Serial_Name constant, and every getter turns null into "".
 */
package top.evrilin.cjtong.bean;

import java.io.Serializable;

public class NewsInfo implements Serializable {
    public static final String Serial_Name = "newsinfo";
    private String id;
    private String newsnum;
    private String titles;
    private String contents;
    private String types;
    /**
     * Public, unlike the other fields, so it can be written directly as well as through
     * setHeadpic; getHeadpic still maps null to "".
     */
    public String headpic;

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNewsnum() {
        return newsnum==null?"":newsnum;
    }

    public void setNewsnum(String newsnum) {
        this.newsnum = newsnum;
    }

    public String getTitles() {
        return titles==null?"":titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getContents() {
        return contents==null?"":contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getTypes() {
        return types==null?"":types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getHeadpic() {
        return headpic==null?"":headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
}
