/*
 * Base for server replies: a success flag, false from the constructor until set, and a message
 * whose getter gives "" for null. ListRtnInfo extends it with a data payload.
 */
package top.evrilin.cjtong.bean;

/**
 * 长高通除了返回数据外，还返回succes和message
 */

public class ListInfo {
    private Boolean succes;
    private String messsage;

    public ListInfo() {
        succes = false;
    }

    public Boolean getSucces() {
        return succes;
    }

    public void setSucces(Boolean succes) {
        this.succes = succes;
    }

    public String getMesssage() {
        return messsage==null?"":messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }
}
