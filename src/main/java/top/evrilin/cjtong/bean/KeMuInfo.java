/*
 * Pairs a subject name with its list of single exam results (SingleKeMuInfo) and a selection flag
 * that the constructor sets to false. The list getter returns the field as stored, so it stays
 * null until setKemuscorelist is called.
 */
package top.evrilin.cjtong.bean;

import java.util.List;

/**
 * 科目的单门考试信息
 */

public class KeMuInfo {
    private String kemuname;
    private List<SingleKeMuInfo> kemuscorelist;
    private Boolean isChecked;

    public KeMuInfo() {
        isChecked = false;
    }

    public String getKemuname() {
        return kemuname;
    }

    public void setKemuname(String kemuname) {
        this.kemuname = kemuname;
    }

    public List<SingleKeMuInfo> getKemuscorelist() {
        return kemuscorelist;
    }

    public void setKemuscorelist(List<SingleKeMuInfo> kemuscorelist) {
        this.kemuscorelist = kemuscorelist;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }
}
