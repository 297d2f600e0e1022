/*
 * Serializable holder for one score submission, made of sixteen string fields such as term,
 * school, names, ranks, totals and details. Every getter turns a null field into an empty string,
 * so callers can concatenate or compare results without null checks. The setters store whatever
 * they receive, null included, so the null-to-empty rule lives only on the read side. Counts,
 * ranks and scores are kept as text and are never parsed or checked here.
 */
package top.evrilin.cjtong.bean.scores;

import java.io.Serializable;

public class AddScoreSubmitInfo implements Serializable {
    /**
     * Fixed string label for this type; no member of this class reads it.
     */
    public static final String Serial_Name = "AddScoreSubmitInfo";

    /**
     * All fields are strings, even the counts, ranks and scores. A numeric value therefore arrives
     * as text and must be parsed by whoever needs the number.
     */
    private String term;
    private String scorenum;
    private String totalscore_ranks;
    private String schoolname;
    private String names;
    private String exam_time;
    private String boynum;
    private String grades;
    private String remarks;
    private String bjranks;
    private String bjtotalpeoplenum;
    private String njtotalpeoplenum;
    private String njranks;
    private String totalsocre;
    private String avgscore;
    private String details;

    /**
     * Returns "" instead of null when term was never set or was set to null; for example,
     * setTerm(null) followed by getTerm() gives "".
     */
    public String getTerm() {
        if (term == null) {
            return "";
        } else {
            return term;
        }
    }

    /**
     * Stores the argument as given; a null here reads back as "" through getTerm.
     */
    public void setTerm(String term) {
        this.term = term;
    }

    public String getScorenum() {
        if (scorenum == null) {
            return "";
        } else {
            return scorenum;
        }
    }

    public void setScorenum(String scorenum) {
        this.scorenum = scorenum;
    }

    /**
     * Same null-to-empty rule as getTerm; the rank text is returned unchanged, so "3/45" and "3"
     * pass through as written.
     */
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
     * Returns the boynum text, or "" if it is unset; no format is checked, so any string set
     * earlier comes back unchanged.
     */
    public String getBoynum() {
        if (boynum == null) {
            return "";
        } else {
            return boynum;
        }
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    public String getNames() {
        if (names == null) {
            return "";
        } else {
            return names;
        }
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getGrades() {
        if (grades == null) {
            return "";
        } else {
            return grades;
        }
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public String getRemarks() {
        if (remarks == null) {
            return "";
        } else {
            return remarks;
        }
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Class-rank text; an unset value reads as "", which callers must not confuse with rank zero.
     */
    public String getBjranks() {
        if (bjranks == null) {
            return "";
        } else {
            return bjranks;
        }
    }

    public void setBjranks(String bjranks) {
        this.bjranks = bjranks;
    }

    /**
     * People count kept as text; "" means it was never set or was set to null.
     */
    public String getBjtotalpeoplenum() {
        if (bjtotalpeoplenum == null) {
            return "";
        } else {
            return bjtotalpeoplenum;
        }
    }

    public void setBjtotalpeoplenum(String bjtotalpeoplenum) {
        this.bjtotalpeoplenum = bjtotalpeoplenum;
    }

    public String getNjtotalpeoplenum() {
        if (njtotalpeoplenum == null) {
            return "";
        } else {
            return njtotalpeoplenum;
        }
    }

    public void setNjtotalpeoplenum(String njtotalpeoplenum) {
        this.njtotalpeoplenum = njtotalpeoplenum;
    }

    public String getNjranks() {
        if (njranks == null) {
            return "";
        } else {
            return njranks;
        }
    }

    public void setNjranks(String njranks) {
        this.njranks = njranks;
    }

    /**
     * Reads the totalsocre text, or "" if it is unset; the value is not parsed, so "95.5" and
     * "abc" are both returned unchanged.
     */
    public String getTotalsocre() {
        if (totalsocre == null) {
            return "";
        } else {
            return totalsocre;
        }
    }

    public void setTotalsocre(String totalsocre) {
        this.totalsocre = totalsocre;
    }

    /**
     * The average is stored as text too; an empty result means no value was supplied, not a zero
     * average.
     */
    public String getAvgscore() {
        if (avgscore == null) {
            return "";
        } else {
            return avgscore;
        }
    }

    public void setAvgscore(String avgscore) {
        this.avgscore = avgscore;
    }

    /**
     * Returns "" for a null details value, the same as every other getter in this class.
     */
    public String getDetails() {
        if (details == null) {
            return "";
        } else {
            return details;
        }
    }

    /**
     * Stores the argument as is, null included; the null guard is applied only in getDetails.
     */
    public void setDetails(String details) {
        this.details = details;
    }
}
