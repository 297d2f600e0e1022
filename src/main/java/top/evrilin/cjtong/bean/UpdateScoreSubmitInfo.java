/*
 * Carries one score record as strings only, so scores, ranks, averages and people counts travel as
 * text rather than as double or int. Every getter turns a null field into "", so a record with
 * only a few fields set still yields a non-null string for each field. An empty result therefore
 * means either unset or set to "", and a reader cannot tell the two apart. Setters store their
 * argument unchanged, with no parsing or checking.
 */
package top.evrilin.cjtong.bean;

/**
 * 为上传服务器准备的数据格式
 */
public class UpdateScoreSubmitInfo {
    private String scorenum;
    private String scoredetailnum;
    /**
     * SingleKeMuInfo keeps score, maxscore and the nj values as double, but here they are strings.
     * The caller must format numbers before calling the setters: String.valueOf(92.5) gives "92.5"
     * for setScores.
     */
    private String scores;
    private String maxscores;
    private String minscores;
    private String njmaxscores;
    private String njminscores;
    /**
     * kemu_bj_ranks and kemu_nj_ranks are int in SingleKeMuInfo but strings here, so a rank of 3
     * is passed as "3".
     */
    private String kemu_bj_ranks;
    private String kemu_nj_ranks;
    private String kemu_bj_avgscores;
    private String kemu_nj_avgscores;
    /**
     * The class keeps no link between bjranks or njranks and bjtotalpeoplenum or njtotalpeoplenum;
     * any pair of strings is stored as given.
     */
    private String bjranks,njranks;
    private String bjtotalpeoplenum,njtotalpeoplenum;
    private String remarks;
    /**
     * exam_time is returned as stored with no date format applied, whereas TeachersInfo rewrites
     * its time text on read.
     */
    private String schoolname,exam_time;
    private String scores_ranks,totalscore_ranks;
    private String kemuremarks;

    public String getTotalscore_ranks() {
        // The null-to-empty mapping repeated in every getter below means no getter in this class
        // returns null.
        return totalscore_ranks==null?"":totalscore_ranks;
    }

    public void setTotalscore_ranks(String totalscore_ranks) {
        this.totalscore_ranks = totalscore_ranks;
    }

    public String getScores_ranks() {
        return scores_ranks==null?"":scores_ranks;
    }

    public void setScores_ranks(String scores_ranks) {
        this.scores_ranks = scores_ranks;
    }

    public String getSchoolname() {
        return schoolname==null?"":schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getExam_time() {
        return exam_time==null?"":exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    public String getBjranks() {
        return bjranks==null?"":bjranks;
    }

    public void setBjranks(String bjranks) {
        this.bjranks = bjranks;
    }

    public String getNjranks() {
        return njranks==null?"":njranks;
    }

    public void setNjranks(String njranks) {
        this.njranks = njranks;
    }

    public String getBjtotalpeoplenum() {
        return bjtotalpeoplenum==null?"":bjtotalpeoplenum;
    }

    public void setBjtotalpeoplenum(String bjtotalpeoplenum) {
        this.bjtotalpeoplenum = bjtotalpeoplenum;
    }

    public String getNjtotalpeoplenum() {
        return njtotalpeoplenum==null?"":njtotalpeoplenum;
    }

    public void setNjtotalpeoplenum(String njtotalpeoplenum) {
        this.njtotalpeoplenum = njtotalpeoplenum;
    }

    public String getRemarks() {
        return remarks==null?"":remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }



    public String getScorenum() {
        return scorenum==null?"":scorenum;
    }

    public void setScorenum(String scorenum) {
        this.scorenum = scorenum;
    }

    public String getScoredetailnum() {
        return scoredetailnum==null?"":scoredetailnum;
    }

    public void setScoredetailnum(String scoredetailnum) {
        this.scoredetailnum = scoredetailnum;
    }

    public String getScores() {
        return scores==null?"":scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getMaxscores() {
        return maxscores==null?"":maxscores;
    }

    public void setMaxscores(String maxscores) {
        this.maxscores = maxscores;
    }

    public String getMinscores() {
        return minscores==null?"":minscores;
    }

    public void setMinscores(String minscores) {
        this.minscores = minscores;
    }

    public String getNjmaxscores() {
        return njmaxscores==null?"":njmaxscores;
    }

    public void setNjmaxscores(String njmaxscores) {
        this.njmaxscores = njmaxscores;
    }

    public String getNjminscores() {
        return njminscores==null?"":njminscores;
    }

    public void setNjminscores(String njminscores) {
        this.njminscores = njminscores;
    }

    public String getKemu_bj_ranks() {
        return kemu_bj_ranks==null?"":kemu_bj_ranks;
    }

    public void setKemu_bj_ranks(String kemu_bj_ranks) {
        this.kemu_bj_ranks = kemu_bj_ranks;
    }

    public String getKemu_nj_ranks() {
        return kemu_nj_ranks==null?"":kemu_nj_ranks;
    }

    public void setKemu_nj_ranks(String kemu_nj_ranks) {
        this.kemu_nj_ranks = kemu_nj_ranks;
    }

    public String getKemu_bj_avgscores() {
        return kemu_bj_avgscores==null?"":kemu_bj_avgscores;
    }

    public void setKemu_bj_avgscores(String kemu_bj_avgscores) {
        this.kemu_bj_avgscores = kemu_bj_avgscores;
    }

    public String getKemu_nj_avgscores() {
        return kemu_nj_avgscores==null?"":kemu_nj_avgscores;
    }

    public void setKemu_nj_avgscores(String kemu_nj_avgscores) {
        this.kemu_nj_avgscores = kemu_nj_avgscores;
    }

    public String getKemuremarks() {
        return kemuremarks==null?"":kemuremarks;
    }

    public void setKemuremarks(String kemuremarks) {
        this.kemuremarks = kemuremarks;
    }
}
