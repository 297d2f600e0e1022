package top.evrilin.cjtong.bean;

/**
 * The logged-in user as the server sends it. Field names are the JSON keys.
 */
public class UserInfo {
    /**
     * Unlike BoyInfo, these getters return null for a missing key. Only getSerect_ques_answer
     * defaults to "".
     */
    private String usernum, phonenum, pwd, nick, pics, birth, regtime;
    //密保问题及答案
    private String serect_ques, serect_ques_answer;
    /**
     * A missing key reads as 0.
     */
    private int sex;

    public String getUsernum() {
        return usernum;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Path relative to ApiHelper.getBaseURL().
     */
    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * Server time, e.g. "2019-05-01T10:20:30".
     */
    public String getRegtime() {
        return regtime;
    }

    public String getSerect_ques() {
        return serect_ques;
    }

    /**
     * Never null: the forgot-password screen compares it with equals.
     */
    public String getSerect_ques_answer() {
        return serect_ques_answer == null ? "" : serect_ques_answer;
    }
}
