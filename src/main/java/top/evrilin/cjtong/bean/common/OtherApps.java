/*
 * Plain holder for one recommended app, with setters so the list can be filled in code. Getters
 * return the fields unchanged, so unset strings read as null. `packages` and `urls` are the values
 * `MyApplication.startAppOrURL` takes: launch the package if installed, otherwise open the url.
 */
package top.evrilin.cjtong.bean.common;

/**
 * One of the maker's other apps shown in the recommendation list. id is a drawable id.
 */
public class OtherApps {
    private int id;
    private String names, slogen, desc, packages, urls;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getSlogen() {
        return slogen;
    }

    public void setSlogen(String slogen) {
        this.slogen = slogen;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
