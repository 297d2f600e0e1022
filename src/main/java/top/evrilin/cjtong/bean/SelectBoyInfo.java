/*
 * Describes a boy offered for selection: id, number, name, birth date, a list of grade entries
 * (SelectGradeInfo) and a checked flag. String getters map null to "". getGradelist returns a new
 * empty list when none is set, so items added to that returned list are not kept. isChecked has no
 * default, so getChecked returns null until it is set.
 */
package top.evrilin.cjtong.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectBoyInfo {

    /**
     * id : 173
     * boynum : 14540552476155
     * birth : 2017-01-24
     * gradelist : [{"grade1":"一年级"},{"grade2":"二年级"},{"grade3":"三年级"},{"grade4":"四年级"},{"grade5":"五年级"},{"grade6":"六年级"}]
     */

    private int id;
    private String boynum;
    private String names;
    private String birth;
    private List<SelectGradeInfo> gradelist;
    private Boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBoynum() {
        return boynum==null?"":boynum;
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    public String getNames() {
        return names==null?"":names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getBirth() {
        return birth==null?"":birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public List<SelectGradeInfo> getGradelist() {
        return gradelist==null?new ArrayList<>():gradelist;
    }

    public void setGradelist(List<SelectGradeInfo> gradelist) {
        this.gradelist = gradelist;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
