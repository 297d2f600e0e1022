/*
 * Pairs a UserInfo with a UserVipInfo. Neither getter supplies a default, so both return null
 * until their setters run.
 */
package top.evrilin.cjtong.bean;

public class SysUserVip {
    private UserInfo user;
    private UserVipInfo uservip;


    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public UserVipInfo getUservip() {
        return uservip;
    }

    public void setUservip(UserVipInfo uservip) {
        this.uservip = uservip;
    }
}
