/*
 * Serializable detail record for one subject within a score entry. It is identified by the id,
 * scoredetailnum and scorenum strings, holds the scores and averages as doubles, and holds the
 * class and grade ranks as ints. The string getters return "" in place of null, and getRemarks
 * also turns the literal text "null" into "". The numeric fields default to zero when unset, so an
 * absent score reads the same as a score of 0.0.
 */
package top.evrilin.cjtong.bean.scores;

import java.io.Serializable;

public class ScoresDetailInfo implements Serializable {
    /**
     * Fixed string label for this type; no member of this class reads it.
     */
    public static final String Serail_Name = "scoresdetailinfo";
    private String id;
    private String scoredetailnum;
    private String scorenum;
    private String kemunames;
    /**
     * Doubles default to 0.0; for example, a record with only a subject name set reports a score,
     * a maximum and a minimum of 0.0.
     */
    private double scores;
    private double maxscores;
    private double minscores;
    private double njmaxscores;
    private double njminscores;
    /**
     * Rank fields stay 0 unless they are set, so a 0 here means the rank was not supplied.
     */
    private int kemu_bj_ranks;
    private int kemu_nj_ranks;
    private double kemu_bj_avgscores;
    private double kemu_nj_avgscores;
    private String remarks;
    private String scores_ranks;

    public String getId() {
        if (id == null) {
            return "";
        } else {
            return id;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getScoredetailnum() {
        // The constant-first comparison behaves the same as scoredetailnum == null; an unset value
        // reads as "".
        if (null == scoredetailnum) {
            return "";
        } else {
            return scoredetailnum;
        }
    }

    public void setScoredetailnum(String scoredetailnum) {
        this.scoredetailnum = scoredetailnum;
    }

    public String getScorenum() {
        if (null == scorenum) {
            return "";
        } else {
            return scorenum;
        }
    }

    public void setScorenum(String scorenum) {
        this.scorenum = scorenum;
    }

    /**
     * The subject name reads as "" when unset, so callers can display it without a null check.
     */
    public String getKemunames() {
        if (null == kemunames) {
            return "";
        } else {
            return kemunames;
        }
    }

    public void setKemunames(String kemunames) {
        this.kemunames = kemunames;
    }

    public double getScores() {
        return scores;
    }

    public void setScores(double scores) {
        this.scores = scores;
    }

    public double getMaxscores() {
        return maxscores;
    }

    public void setMaxscores(double maxscores) {
        this.maxscores = maxscores;
    }

    public double getMinscores() {
        return minscores;
    }

    public void setMinscores(double minscores) {
        this.minscores = minscores;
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

    /**
     * Both null and the exact four-letter text "null" read back as "". The equals call is
     * case-sensitive, so "NULL" or " null" are returned unchanged, and "ok" is returned as "ok".
     */
    public String getRemarks() {
        if (remarks == null) {
            return "";
        } else {
            if (remarks.equals("null")) {
                return "";
            } else {
                return remarks;
            }
        }
    }

    /**
     * Stores the raw value; filtering of the "null" text happens only when reading.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The rank text falls back to "" when unset; unlike remarks, the literal "null" is not
     * filtered here.
     */
    public String getScores_ranks() {
        if (scores_ranks == null) {
            return "";
        } else {
            return scores_ranks;
        }
    }

    public void setScores_ranks(String scores_ranks) {
        this.scores_ranks = scores_ranks;
    }
}
