/*
 * Mutable record of one subject's result: two boolean flags, the subject name, the score with
 * class and grade maxima, minima and averages as doubles, the ranks as ints, and two text fields.
 * Only getScores_ranks guards against null; getKemunames and getRemarks return null when those
 * fields were never set. The primitive fields default to zero or false, so an unset value looks
 * the same as a real zero.
 */
package top.evrilin.cjtong.bean.scores;

public class AddScores {
    private boolean focus;
    /**
     * The accessors for isBiTian are isBiTian() and setBiTian(), so the setter name drops the
     * leading "is" that the field keeps.
     */
    private boolean isBiTian;

    private String kemunames;
    /**
     * Defaults to 0.0 when it is never set, so a missing score cannot be told apart from an actual
     * score of zero.
     */
    private double scores;
    private double maxscores;
    private double minscores;
    private double njmaxscores;
    private double njminscores;

    /**
     * Rank fields default to 0 when unset, a value that no real rank starting at 1 would take.
     */
    private int kemu_bj_ranks;
    private int kemu_nj_ranks;
    private double kemu_bj_avgscores;
    private double kemu_nj_avgscores;

    private String scores_ranks;
    private String remarks;

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isBiTian() {
        return isBiTian;
    }

    /**
     * Writes the isBiTian field; the parameter name differs only by the missing "is" prefix.
     */
    public void setBiTian(boolean biTian) {
        isBiTian = biTian;
    }

    /**
     * Can return null if the subject name was never set, unlike the guarded getters elsewhere in
     * this class.
     */
    public String getKemunames() {
        return kemunames;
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
     * Returns null when unset; there is no empty-string fallback here, unlike getScores_ranks
     * below.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The one null-guarded getter in this class: an unset rank text comes back as "".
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
