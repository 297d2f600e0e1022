/*
 * Bundles a BoyInfo with two int counters, an exam count and a list of ScoresDetailInfo2 entries,
 * so that one object holds what the server returns beside BoyInfo. The int counters read 0 until
 * set.
 */
package top.evrilin.cjtong.bean;

import java.util.List;

import top.evrilin.cjtong.bean.scores.ScoresDetailInfo2;

/**
 * 长高通后台返回的BoyInfo中，除了有BoyInfo 中的数据外，还返回了jlinum和cfnum
 */

public class CJTBoyHomePage {
    private BoyInfo boyinfo;
    private int jlinum;
    private int cfnum;
    private int scoresnum;//考试次数
    private List<ScoresDetailInfo2> max_scores_list;

    public int getScoresnum() {
        return scoresnum;
    }

    public void setScoresnum(int scoresnum) {
        this.scoresnum = scoresnum;
    }

    /**
     * Returns a newly constructed BoyInfo when none is set, so the result is never null, but
     * changes made to that fresh object are not kept here.
     */
    public BoyInfo getBoyinfo() {
        return boyinfo==null?new BoyInfo():boyinfo;
    }

    public void setBoyinfo(BoyInfo boyinfo) {
        this.boyinfo = boyinfo;
    }

    public int getJlinum() {
        return jlinum;
    }

    public void setJlinum(int jlinum) {
        this.jlinum = jlinum;
    }

    public int getCfnum() {
        return cfnum;
    }

    public void setCfnum(int cfnum) {
        this.cfnum = cfnum;
    }

    /**
     * Unlike getBoyinfo, this returns the field as stored, so it can be null.
     */
    public List<ScoresDetailInfo2> getMax_scores_list() {
        return max_scores_list;
    }

    public void setMax_scores_list(List<ScoresDetailInfo2> max_scores_list) {
        this.max_scores_list = max_scores_list;
    }
}
