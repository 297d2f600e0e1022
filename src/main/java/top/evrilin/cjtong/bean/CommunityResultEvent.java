/*
 * Wraps one Community so it can be passed along as a single event object.
 */
package top.evrilin.cjtong.bean;

/**
 * 将圈子分享后获取的结果封装进去
 */

public class CommunityResultEvent {
    public CommunityResultEvent(Community item) {
        this.item = item;
    }

    public Community item;
}
