/*
 * Carries startup state: the boy's name and whether a boy and a score exist. No field has a
 * default, so every getter returns null until it is set, and unboxing either Boolean before then
 * throws NullPointerException.
 */
package top.evrilin.cjtong.bean;

/**
 * 该类承载一些启动后需要准备的信息，比如是否有男生，是否有成绩等
 */

public class InitMes {
    private String boyName;
    private Boolean isHaveBoy;
    private Boolean isHaveScore;

    public String getBoyName() {
        return boyName;
    }

    public void setBoyName(String boyName) {
        this.boyName = boyName;
    }

    public Boolean getHaveBoy() {
        return isHaveBoy;
    }

    public void setHaveBoy(Boolean haveBoy) {
        isHaveBoy = haveBoy;
    }

    public Boolean getHaveScore() {
        return isHaveScore;
    }

    public void setHaveScore(Boolean haveScore) {
        isHaveScore = haveScore;
    }
}
