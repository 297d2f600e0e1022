package top.evrilin.cjtong.bean.common;

import java.io.Serializable;

/**
 * Result of the update check. Serializable because it travels as the intent extra "app_version".
 * An empty appType means there is no newer version.
 */
public class AppVersion implements Serializable {
    /**
     * addtimes and remark default to "". The other getters may return null.
     */
    private String appType, versionName, appLength, addtimes, remark, apkUrl;
    //1:强制更新
    private int isForceUpate;

    public String getAppType() {
        return appType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppLength() {
        return appLength;
    }

    public String getAddtimes() {
        return addtimes == null ? "" : addtimes;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    /**
     * A missing key reads as 0, so the update is not forced.
     */
    public int getIsForceUpate() {
        return isForceUpate;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
