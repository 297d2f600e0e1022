/*
 * Models one post item with its numbers, title, tags, remarks, pictures, author fields, counters,
 * a like flag, a parse-type marker and a slot for an attached ad view. It implements Serializable
 * so the whole item can be passed in serialized form, and CommunityResultEvent wraps one. String
 * getters turn null into "". getCreate_time also replaces "T" with a space, so a value shaped like
 * yyyy-MM-ddTHH:mm:ss reads as yyyy-MM-dd HH:mm:ss.
 */
package top.evrilin.cjtong.bean;

import java.io.Serializable;

/**
 * 通告及圈子，都是这个组成数据
 */

public class Community implements Serializable {

    /**
     * Static name string for this type; nothing in this class reads it.
     */
    public static String Serial_Name = "community";

    private String id;
    private String communitynum;
    private String titles;
    private String tags;
    private String remarks;
    private String pics;
    private String create_time;
    private String usernum;
    private String usernick;
    private String userpics;
    private String business_data;//其他数据

    private int scan_num;
    private int like_num;
    private int collect_num;
    /**
     * Only the value 1 has a stated meaning (pinned); this class never checks it.
     */
    private int is_selected;//1为置顶
    /**
     * Starts as false, so getLike on a new object returns false rather than null; setLike(null)
     * can still store null.
     */
    private Boolean isLike = false;
    private int comment_num;//评论数
    /**
     * Protected and 0 by default, so a subclass or converting code can mark another parse type;
     * nothing in this class branches on it.
     */
    protected int datatype = 0;//表示数据解析类型，convert时接收数据，根据接收的数据类型，来转为不同的数据格式
    /**
     * Typed as Object so this bean needs no ad view class; readers must cast. Because Community is
     * Serializable, whatever is stored here must itself be serializable or null when the item is
     * serialized, or Java throws NotSerializableException.
     */
    private Object nativeExpressADView;//放广告的地方
    public Object getNativeExpressADView() {
        return nativeExpressADView;
    }

    public void setNativeExpressADView(Object nativeExpressADView) {
        this.nativeExpressADView = nativeExpressADView;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public Boolean getLike() {
        return isLike;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public String getBusiness_data() {
        return business_data==null?"":business_data;
    }

    public void setBusiness_data(String business_data) {
        this.business_data = business_data;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunitynum() {
        return communitynum==null?"":communitynum;
    }

    public void setCommunitynum(String communitynum) {
        this.communitynum = communitynum;
    }

    public String getTitles() {
        return titles==null?"":titles;
    }

    public void setTitles(String titles) {
        this.titles = titles;
    }

    public String getTags() {
        return tags==null?"":tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRemarks() {
        return remarks==null?"":remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPics() {
        return pics==null?"":pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * replace changes every "T" in the string, not only the one between date and time.
     */
    public String getCreate_time() {
        return create_time==null?"":create_time.replace("T"," ");
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getScan_num() {

        return scan_num;
    }

    public void setScan_num(int scan_num) {
        this.scan_num = scan_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    public int getIs_selected() {
        return is_selected;
    }

    public void setIs_selected(int is_selected) {
        this.is_selected = is_selected;
    }

    public String getUsernum() {
        return usernum==null?"":usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUsernick() {
        return usernick==null?"":usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getUserpics() {
        return userpics==null?"":userpics;
    }

    public void setUserpics(String userpics) {
        this.userpics = userpics;
    }
}
