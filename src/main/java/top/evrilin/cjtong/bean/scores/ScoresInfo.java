/*
 * Serializable summary of one exam result. It holds identifiers, term, school and exam time, the
 * class and grade ranks as ints, the total and average as floats, and the people counts as
 * strings. It also holds a list of ScoresDetailInfo entries, one per subject, and two Boolean
 * flags. Null handling is mixed: getTerm, getTotalscore_ranks, getSchoolname and getExam_time
 * return "" for null, while the other getters return the raw value. Four string fields are public,
 * so direct field reads skip any fallback.
 */
package top.evrilin.cjtong.bean.scores;

import java.io.Serializable;
import java.util.List;

public class ScoresInfo implements Serializable {
    public static final String Serail_Name = "scoresinfo";
    private String term;

    public String getTerm() {
        if (term == null) {
            return "";
        } else {
            return term;
        }
    }

    public void setTerm(String term) {
        this.term = term;
    }

    /**
     * The id is an int that defaults to 0, unlike the string id in ScoresDetailInfo.
     */
    private int id;
    private String scorenum;
    private String names;
    private String addtimes;
    private String grades;
    private String totalscore_ranks;

    public String getTotalscore_ranks() {
        if (totalscore_ranks == null) {
            return "";
        } else {
            return totalscore_ranks;
        }
    }

    public void setTotalscore_ranks(String totalscore_ranks) {
        this.totalscore_ranks = totalscore_ranks;
    }

    /**
     * This field is public, so reading it directly can give null, which bypasses the "" fallback
     * in getSchoolname.
     */
    public String schoolname;

    public String getSchoolname() {
        if (schoolname == null) {
            return "";
        } else {
            return schoolname;
        }
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    /**
     * This field is public as well; read it through getExam_time to get "" instead of null.
     */
    public String exam_time;

    public String getExam_time() {
        if (exam_time == null) {
            return "";
        } else {
            return exam_time;
        }
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    /**
     * Ranks are ints here but strings in AddScoreSubmitInfo, so moving data between the two needs
     * a conversion.
     */
    private int bjranks;
    private String remarks;
    private int njranks;
    /**
     * Float holds about seven significant digits; for example, 1234.567 survives, but longer
     * decimals are rounded.
     */
    private float totalsocre;
    private float avgscore;
    /**
     * These people counts are public and have no null guard in their getters, so they can read as
     * null.
     */
    public String bjtotalpeoplenum;
    public String njtotalpeoplenum;
    /**
     * getDetaillist returns this same list reference, so changes made through it alter this
     * object; it is null until it is set.
     */
    private List<ScoresDetailInfo> detaillist;
    /**
     * isChecked starts as false, but isEdit starts as null. Unboxing getEdit() into a boolean
     * before setEdit has been called throws a NullPointerException.
     */
    private Boolean isChecked = false;
    private Boolean isEdit;

    /**
     * Returns null when unset; no fallback to "" is applied, unlike getTerm.
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBjtotalpeoplenum() {
        return bjtotalpeoplenum;
    }

    public void setBjtotalpeoplenum(String bjtotalpeoplenum) {
        this.bjtotalpeoplenum = bjtotalpeoplenum;
    }

    public String getNjtotalpeoplenum() {
        return njtotalpeoplenum;
    }

    public void setNjtotalpeoplenum(String njtotalpeoplenum) {
        this.njtotalpeoplenum = njtotalpeoplenum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScorenum() {
        return scorenum;
    }

    public void setScorenum(String scorenum) {
        this.scorenum = scorenum;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getAddtimes() {
        return addtimes;
    }

    public void setAddtimes(String addtimes) {
        this.addtimes = addtimes;
    }

    public String getGrades() {
        return grades;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public int getBjranks() {
        return bjranks;
    }

    public void setBjranks(int bjranks) {
        this.bjranks = bjranks;
    }

    public int getNjranks() {
        return njranks;
    }

    public void setNjranks(int njranks) {
        this.njranks = njranks;
    }


    public float getTotalsocre() {
        return totalsocre;
    }

    public void setTotalsocre(float totalsocre) {
        this.totalsocre = totalsocre;
    }

    public float getAvgscore() {
        return avgscore;
    }

    public void setAvgscore(float avgscore) {
        this.avgscore = avgscore;
    }

    public List<ScoresDetailInfo> getDetaillist() {
        return detaillist;
    }

    public void setDetaillist(List<ScoresDetailInfo> detaillist) {
        this.detaillist = detaillist;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    /**
     * Can return null, because isEdit has no initial value.
     */
    public Boolean getEdit() {
        return isEdit;
    }

    public void setEdit(Boolean edit) {
        isEdit = edit;
    }
}
