/*
 * Bundles a UserInfo, its list of BoyInfo and four community counters. The fields are public, so
 * they can be read directly as well as through the accessors.
 */
package top.evrilin.cjtong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户个人信息封装在事物类中
 *
 */
public class UserHomePage {
    public int publishCommunitNum;
    public int communitCommentNum;
    public int communitAgreeNum;
    public int communitScanNum;

    public UserInfo user;
    public List<BoyInfo> boyList;

    public UserInfo getUser() {
        // Returns a new UserInfo when user is null but does not store it, so each call gives a
        // different object and edits to it are lost. Reading the field directly still gives null.
        return user==null?new UserInfo():user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getPublishCommunitNum() {
        return publishCommunitNum;
    }

    public void setPublishCommunitNum(int publishCommunitNum) {
        this.publishCommunitNum = publishCommunitNum;
    }

    public int getCommunitCommentNum() {
        return communitCommentNum;
    }

    public void setCommunitCommentNum(int communitCommentNum) {
        this.communitCommentNum = communitCommentNum;
    }

    public int getCommunitAgreeNum() {
        return communitAgreeNum;
    }

    public void setCommunitAgreeNum(int communitAgreeNum) {
        this.communitAgreeNum = communitAgreeNum;
    }

    public List<BoyInfo> getBoyList() {
        // Follows the same pattern as getUser. An empty ArrayList is built on each call and not
        // kept, so items added to it are gone while boyList is null.
        return boyList==null?new ArrayList<BoyInfo>():boyList;
    }

    public void setBoyList(List<BoyInfo> boyList) {
        this.boyList = boyList;
    }

    public int getCommunitScanNum() {
        return communitScanNum;
    }

    public void setCommunitScanNum(int communitScanNum) {
        this.communitScanNum = communitScanNum;
    }
}
