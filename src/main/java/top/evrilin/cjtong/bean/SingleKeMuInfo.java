/*
 * Holds one score record with its max and min values, nj max and min values, bj and nj ranks and
 * bj and nj averages, as plain fields with getters and setters. No method derives one field from
 * another, so the caller supplies every value. Each setter stores its argument unchanged, and
 * every getter except getScores_ranks returns the field exactly as stored.
 */
package top.evrilin.cjtong.bean;

public class SingleKeMuInfo {
    private int id;
    /**
     * grades and scoresnames have no null guard, so their getters return null until they are set.
     */
    private String grades,scoresnames,scores_ranks;
    /**
     * When never set, the numeric fields read 0 or 0.0, and a reader cannot tell that from a real
     * zero.
     */
    private double score,maxscore,minscore,njmaxscores,njminscores;
    private int kemu_bj_ranks,kemu_nj_ranks;
    private double kemu_bj_avgscores,kemu_nj_avgscores;

    public String getScores_ranks() {
        // This is the only getter in the class that maps null to "", so callers can show or join
        // scores_ranks without a null check.
        return scores_ranks==null?"":scores_ranks;
    }

    public void setScores_ranks(String scores_ranks) {
        this.scores_ranks = scores_ranks;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getScoresnames() {
        return scoresnames;
    }

    public void setScoresnames(String scoresnames) {
        this.scoresnames = scoresnames;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(double maxscore) {
        this.maxscore = maxscore;
    }

    public double getMinscore() {
        return minscore;
    }

    public void setMinscore(double minscore) {
        this.minscore = minscore;
    }

    public double getNjmaxscores() {
        return njmaxscores;
    }

    public void setNjmaxscores(double njmaxscores) {
        this.njmaxscores = njmaxscores;
    }

    public double getNjminscores() {
        return njminscores;
    }

    public void setNjminscores(double njminscores) {
        this.njminscores = njminscores;
    }

    public int getKemu_bj_ranks() {
        return kemu_bj_ranks;
    }

    public void setKemu_bj_ranks(int kemu_bj_ranks) {
        this.kemu_bj_ranks = kemu_bj_ranks;
    }

    public int getKemu_nj_ranks() {
        return kemu_nj_ranks;
    }

    public void setKemu_nj_ranks(int kemu_nj_ranks) {
        this.kemu_nj_ranks = kemu_nj_ranks;
    }

    public double getKemu_bj_avgscores() {
        return kemu_bj_avgscores;
    }

    public void setKemu_bj_avgscores(double kemu_bj_avgscores) {
        this.kemu_bj_avgscores = kemu_bj_avgscores;
    }

    public double getKemu_nj_avgscores() {
        return kemu_nj_avgscores;
    }

    public void setKemu_nj_avgscores(double kemu_nj_avgscores) {
        this.kemu_nj_avgscores = kemu_nj_avgscores;
    }
}
