package top.evrilin.cjtong.bean.common;

/**
 * Ad switch of one ad kind from the server.
 * adsType: 0闪屏 1列表 2设置 3详情 4视频 5横幅 6插屏; isOpen: 0显示 -1关闭.
 */
public class SysAppAds {
    /**
     * Missing int keys read as 0. For isOpen that means shown, and for adsType the splash kind.
     */
    private int adsType;
    private int isOpen;
    private int adsPlatformNew;
    //是否使用https 1是
    private int is_https;

    public int getAdsType() {
        return adsType;
    }

    public int getIsOpen() {
        return isOpen;
    }

    /**
     * Values other than 0 and -1 are stored as given.
     */
    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getAdsPlatformNew() {
        return adsPlatformNew;
    }

    public void setAdsPlatformNew(int adsPlatformNew) {
        this.adsPlatformNew = adsPlatformNew;
    }

    public int getIs_https() {
        return is_https;
    }
}
