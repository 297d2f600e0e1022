/*
 * Keeps three forms of one picture's location: the path on the server, the full server URL and a
 * local file path. Each getter maps null to "", so a missing location reads as an empty string and
 * callers can test it with isEmpty().
 */
package top.evrilin.cjtong.bean;

/**
 * 图片信息
 */

public class PicsInfo {
    //服务器地址
    private String filepath;
    //服务器地址全路径
    private String serverurl;
    //本地地址
    private String localpath;

    public String getFilepath() {
        return filepath==null?"":filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getServerurl() {
        return serverurl==null?"":serverurl;
    }

    public void setServerurl(String serverurl) {
        this.serverurl = serverurl;
    }

    public String getLocalpath() {
        return localpath==null?"":localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }
}
