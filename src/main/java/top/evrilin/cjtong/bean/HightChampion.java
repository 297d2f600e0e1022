/*
 * Holds one top-score record: header picture, names, score text, school, experience, year, area,
 * remarks, a remove flag and subject type. No getter swaps in a default, so unset strings read as
 * null and ints as 0. The field note above shows that school and experience can arrive as null,
 * and callers must allow for that.
 */
package top.evrilin.cjtong.bean;

/**
 *  最高考分信息
 */

public class HightChampion {

    /**
     * id : 3
     * championnum : 14537876651303
     * headerpic : default.jpg
     * scores : 优秀
     * school : null
     * experience : null
     * years : 2017
     * areanum : 622000
     * remarks :
     * remove_flag : 0
     * types : 理科
     */

    private int id;
    private String championnum;
    private String headerpic;
    private String names;
    /**
     * Kept as a String, not an int, because the field note shows that the value can be text rather
     * than a number.
     */
    private String scores;
    private String school;
    private String experience;
    private int years;
    private String areanum;
    private String remarks;
    /**
     * The field note shows 0; this class gives the flag no other meaning and never filters on it.
     */
    private int remove_flag;
    private String types;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChampionnum() {
        return championnum;
    }

    public void setChampionnum(String championnum) {
        this.championnum = championnum;
    }

    /**
     * Returned as stored; the field note shows a bare file name, so any full path has to be built
     * by the caller.
     */
    public String getHeaderpic() {
        return headerpic;
    }

    public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public String getAreanum() {
        return areanum;
    }

    public void setAreanum(String areanum) {
        this.areanum = areanum;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getRemove_flag() {
        return remove_flag;
    }

    public void setRemove_flag(int remove_flag) {
        this.remove_flag = remove_flag;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
