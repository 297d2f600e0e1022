/*
 * Holds a UserVipInfo record: ids and times as strings, and isvip and downnum as ints. Every
 * String getter returns "" for null, and the ints read 0 when never set.
 */
package top.evrilin.cjtong.bean;

public class UserVipInfo {

    private String id,vipnum,usernum ,apptype;
    /**
     * isvip is an int, not a boolean, so whatever value the caller sets is kept as is.
     */
    private int isvip;
    private String vipstarttime;
    private String vipendtime;

    //隐藏参数：如果接口没有返回此参数，需要默认为0
    private int downnum=0;

    public String getId() {
        // id is a String here, unlike the int id of SingleKeMuInfo and TeachersInfo.
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVipnum() {
        return vipnum==null?"":vipnum;
    }

    public void setVipnum(String vipnum) {
        this.vipnum = vipnum;
    }

    public String getUsernum() {
        return usernum==null?"":usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getApptype() {
        return apptype==null?"":apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    public int getIsvip() {
        return isvip;
    }

    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public String getVipstarttime() {
        // Start and end times are returned as stored, with no parsing or comparison between them.
        return vipstarttime==null?"":vipstarttime;
    }

    public void setVipstarttime(String vipstarttime) {
        this.vipstarttime = vipstarttime;
    }

    public String getVipendtime() {
        return vipendtime==null?"":vipendtime;
    }

    public void setVipendtime(String vipendtime) {
        this.vipendtime = vipendtime;
    }

    public int getDownnum() {
        return downnum;
    }

    public void setDownnum(int downnum) {
        this.downnum = downnum;
    }
}
