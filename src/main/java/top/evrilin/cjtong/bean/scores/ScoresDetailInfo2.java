/*
 * Serializable, slimmed-down subject record that holds a name, a single double score and a rank
 * text. Only getScores_ranks maps null to "", so getKemunames can still return null.
 */
package top.evrilin.cjtong.bean.scores;

import java.io.Serializable;

public class ScoresDetailInfo2 implements Serializable {
    public static final String Serial_Name = "scoresdetailinfo2";
    private String kemunames;
    /**
     * Defaults to 0.0 when unset, the same value that a real zero score would have.
     */
    private double score;
    private String scores_ranks;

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

    /**
     * There is no null guard here, so an unset name is returned as null.
     */
    public String getKemunames() {
        return kemunames;
    }

    public void setKemunames(String kemunames) {
        this.kemunames = kemunames;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
