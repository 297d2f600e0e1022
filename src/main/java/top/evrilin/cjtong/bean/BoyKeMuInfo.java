/*
 * Holds one boy's identity fields and his per-subject exam records (KeMuInfo). The fields are
 * public, but the getters turn a null string into "" and a null list into a new empty ArrayList,
 * so code that reads through them never sees null.
 */
package top.evrilin.cjtong.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 男生的各考目考试信息
 */

public class BoyKeMuInfo {
    public String id;
    public String boynum;
    public String names;
    public String birth;
    public List<KeMuInfo> kemulist;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoynum() {
        return boynum == null ? "" : boynum;
    }

    public void setBoynum(String boynum) {
        this.boynum = boynum;
    }

    public String getNames() {
        return names == null ? "" : names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getBirth() {
        return birth == null ? "" : birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    /**
     * The fresh list returned for a null field is not stored, so items added to it are lost;
     * attach a list with setKemulist instead.
     */
    public List<KeMuInfo> getKemulist() {
        return kemulist == null ? new ArrayList<>() : kemulist;
    }

    public void setKemulist(List<KeMuInfo> kemulist) {
        this.kemulist = kemulist;
    }
}
