/*
 * Describes one advertised goods entry as a serializable bean: goods details, shop and seller
 * data, commission, link and coupon fields, plus view count, removal flag and channel fields.
 * Every field is a private String, so prices, counts, times and flags all arrive as text and must
 * be parsed by the reader. Setters store their argument unchanged, and each getter maps null to an
 * empty string, so reading never yields null.
 */
package top.evrilin.cjtong.bean.common;

import java.io.Serializable;

public class SysAppAdsContent implements Serializable {
    /**
     * Static, so it names the class and is not part of an instance's serialized state.
     */
    public final static String Serial_Name = "sys_app_ads_content";

    /**
     * Held as a String, so sorting ids by string order puts "10" before "9".
     */
    private String id; // 自增ID

    private String adsappcontentnum; // 广告内容编号

    private String goodsid; // 商品ID

    private String goodsname; // 商品名称 ：{空}

    private String goodspics; // 商品图片 ：{空}

    private String goodsdetailpage; // 商品详细页面：{空}

    private String storename; // 店名称 ：{空}

    /**
     * Since an unset price reads back as "", Double.parseDouble(getGoodsprice()) throws
     * NumberFormatException rather than returning 0; check for empty first.
     */
    private String goodsprice; // 商品价格 ：{空}

    private String goodsmonthsalesnum; // 商品月销量：{空}

    private String incomeratio; // 佣金比例 ：{空}

    private String commission; // 佣金：{空}

    private String sellerwangwang; // 卖家旺旺 ：{空}

    private String taobaoshortlink; // 淘宝短连接 ：{空}

    private String taobaolinke; // 淘宝长链接 ：{空}

    private String taobaopwd; // 淘宝口令 ：{空}

    /**
     * Coupon totals and remaining counts are separate strings; nothing here keeps the remaining
     * count at or below the total.
     */
    private String coupontotalnum; // 优惠券总数 ：{空}

    private String couponrestnum; // 优惠券剩余数 ：{空}

    private String couponprice; // 优惠券价格 ：{空}

    /**
     * Start and end times are stored as given, with no format check and no check that the end
     * follows the start.
     */
    private String couponstarttime; // 优惠券开始时间 ：{空}

    private String couponendtime; // 优惠券结束时间 ：{空}

    private String couponlink; // 优惠券链接 ：{空}

    private String couponpwd; // 优惠券口令(淘口令)：{空}

    private String couponshortlinke; // 优惠券短链接 ：{空}

    /**
     * Any counter update, e.g. going from "41" to "42", has to parse, add and set the string
     * again, since the class offers no increment.
     */
    private String scan_num; // 浏览次数 ：{空}

    /**
     * Stored as free text; the class does not interpret it, so what counts as removed is up to
     * callers.
     */
    private String remove_flag; // 是否删除 ：{空}

    private String apptype; // 广告商家:推荐的渠道 ：{空}

    private String appplanform; // 广告平台: 商品，新闻{空}

    /**
     * Each getter below turns null into "", so a caller cannot tell an unset field from one set to
     * an empty string.
     */
    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdsappcontentnum() {
        return adsappcontentnum == null ? "" : adsappcontentnum;
    }

    /**
     * Setters accept null, so setAdsappcontentnum(null) followed by the getter yields "".
     */
    public void setAdsappcontentnum(String adsappcontentnum) {
        this.adsappcontentnum = adsappcontentnum;
    }

    public String getGoodsid() {
        return goodsid == null ? "" : goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsname() {
        return goodsname == null ? "" : goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodspics() {
        return goodspics == null ? "" : goodspics;
    }

    public void setGoodspics(String goodspics) {
        this.goodspics = goodspics;
    }

    public String getGoodsdetailpage() {
        return goodsdetailpage == null ? "" : goodsdetailpage;
    }

    public void setGoodsdetailpage(String goodsdetailpage) {
        this.goodsdetailpage = goodsdetailpage;
    }

    public String getStorename() {
        return storename == null ? "" : storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    /**
     * Returns the text unchanged apart from the null case, so a value like "19.90" keeps its
     * formatting.
     */
    public String getGoodsprice() {
        return goodsprice == null ? "" : goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public String getGoodsmonthsalesnum() {
        return goodsmonthsalesnum == null ? "" : goodsmonthsalesnum;
    }

    public void setGoodsmonthsalesnum(String goodsmonthsalesnum) {
        this.goodsmonthsalesnum = goodsmonthsalesnum;
    }

    public String getIncomeratio() {
        return incomeratio == null ? "" : incomeratio;
    }

    public void setIncomeratio(String incomeratio) {
        this.incomeratio = incomeratio;
    }

    public String getCommission() {
        return commission == null ? "" : commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSellerwangwang() {
        return sellerwangwang == null ? "" : sellerwangwang;
    }

    public void setSellerwangwang(String sellerwangwang) {
        this.sellerwangwang = sellerwangwang;
    }

    public String getTaobaoshortlink() {
        return taobaoshortlink == null ? "" : taobaoshortlink;
    }

    public void setTaobaoshortlink(String taobaoshortlink) {
        this.taobaoshortlink = taobaoshortlink;
    }

    public String getTaobaolinke() {
        return taobaolinke == null ? "" : taobaolinke;
    }

    public void setTaobaolinke(String taobaolinke) {
        this.taobaolinke = taobaolinke;
    }

    public String getTaobaopwd() {
        return taobaopwd == null ? "" : taobaopwd;
    }

    public void setTaobaopwd(String taobaopwd) {
        this.taobaopwd = taobaopwd;
    }

    public String getCoupontotalnum() {
        return coupontotalnum == null ? "" : coupontotalnum;
    }

    public void setCoupontotalnum(String coupontotalnum) {
        this.coupontotalnum = coupontotalnum;
    }

    public String getCouponrestnum() {
        return couponrestnum == null ? "" : couponrestnum;
    }

    public void setCouponrestnum(String couponrestnum) {
        this.couponrestnum = couponrestnum;
    }

    public String getCouponprice() {
        return couponprice == null ? "" : couponprice;
    }

    public void setCouponprice(String couponprice) {
        this.couponprice = couponprice;
    }

    public String getCouponstarttime() {
        return couponstarttime == null ? "" : couponstarttime;
    }

    public void setCouponstarttime(String couponstarttime) {
        this.couponstarttime = couponstarttime;
    }

    public String getCouponendtime() {
        return couponendtime == null ? "" : couponendtime;
    }

    public void setCouponendtime(String couponendtime) {
        this.couponendtime = couponendtime;
    }

    public String getCouponlink() {
        return couponlink == null ? "" : couponlink;
    }

    public void setCouponlink(String couponlink) {
        this.couponlink = couponlink;
    }

    public String getCouponpwd() {
        return couponpwd == null ? "" : couponpwd;
    }

    public void setCouponpwd(String couponpwd) {
        this.couponpwd = couponpwd;
    }

    public String getCouponshortlinke() {
        return couponshortlinke == null ? "" : couponshortlinke;
    }

    public void setCouponshortlinke(String couponshortlinke) {
        this.couponshortlinke = couponshortlinke;
    }

    public String getScan_num() {
        return scan_num == null ? "" : scan_num;
    }

    public void setScan_num(String scan_num) {
        this.scan_num = scan_num;
    }

    /**
     * An unset flag reads as "", which is neither a true-like nor a false-like value, so callers
     * need their own default.
     */
    public String getRemove_flag() {
        return remove_flag == null ? "" : remove_flag;
    }

    public void setRemove_flag(String remove_flag) {
        this.remove_flag = remove_flag;
    }

    public String getApptype() {
        return apptype == null ? "" : apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    /**
     * Last accessor pair; like all the others it adds no validation, so any string, including an
     * unknown platform label, is accepted.
     */
    public String getAppplanform() {
        return appplanform == null ? "" : appplanform;
    }

    public void setAppplanform(String appplanform) {
        this.appplanform = appplanform;
    }
}
