/*
 * Describes one per-province admission score line: area, subject type, year, batch and minimum
 * score, plus an isChecked flag for selection. Getters return fields unchanged, so unset strings
 * and the flag come back as null, while ints default to 0.
 */
package top.evrilin.cjtong.bean;

/**
 * 高考录取分数线(分省)
 */

public class HighScoreLine {

    /**
     * id : 2
     * scorelinenum : 14521923618098
     * areanum : 622000
     * types : 理科
     * years : 2017
     * pici : 一批
     * scores : 360
     */

    private int id;
    private String scorelinenum;
    private String areanum;
    private String types;
    private int years;
    private String pici;
    private int scores;
    /**
     * Boxed and never initialised, so getChecked returns null until setChecked runs; a test such
     * as if (getChecked()) would throw NullPointerException on unboxing.
     */
    private Boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScorelinenum() {
        return scorelinenum;
    }

    public void setScorelinenum(String scorelinenum) {
        this.scorelinenum = scorelinenum;
    }

    public String getAreanum() {
        return areanum;
    }

    public void setAreanum(String areanum) {
        this.areanum = areanum;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getPici() {
        return pici;
    }

    public void setPici(String pici) {
        this.pici = pici;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
