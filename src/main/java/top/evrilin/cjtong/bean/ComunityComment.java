/*
 * Holds one comment on a post: its own number, the number of the post it belongs to, author
 * fields, title, content and remark, plus a like count and like flag. The constructor sets the
 * count to 0 and the flag to false, so a new comment reads as unliked. Every string getter maps
 * null to "".
 */
package top.evrilin.cjtong.bean;

public class ComunityComment {
    private String id;
    private String communitycommentnum;
    /**
     * Same field name and role as Community.communitynum, which links the comment to its post.
     */
    private String communitynum;
    private String usernum;
    private String userpics;
    private String usernick;
    private String title;
    private String content;
    private String remark;
    private int like_num;
    /**
     * A boxed Boolean; after setLike(null), getLike returns null, and unboxing that in a condition
     * throws NullPointerException.
     */
    private Boolean isLike;

    public ComunityComment() {
        like_num = 0;
        isLike = false;
    }

    public String getId() {
        return id==null?"":id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommunitycommentnum() {
        return communitycommentnum==null?"":communitycommentnum;
    }

    public void setCommunitycommentnum(String communitycommentnum) {
        this.communitycommentnum = communitycommentnum;
    }

    public String getCommunitynum() {
        return communitynum==null?"":communitynum;
    }

    public void setCommunitynum(String communitynum) {
        this.communitynum = communitynum;
    }

    public String getUsernum() {
        return usernum==null?"":usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public String getUserpics() {
        return userpics==null?"":userpics;
    }

    public void setUserpics(String userpics) {
        this.userpics = userpics;
    }

    public String getUsernick() {
        return usernick==null?"":usernick;
    }

    public void setUsernick(String usernick) {
        this.usernick = usernick;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content==null?"":content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public Boolean getLike() {
        return isLike;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }
}
