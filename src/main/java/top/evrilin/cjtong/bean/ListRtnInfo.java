/*
 * Adds an untyped data payload to ListInfo. getData returns an empty String when data is null, so
 * check the type before casting.
 */
package top.evrilin.cjtong.bean;

/**
 * 长高通后台返回的list数据
 */

public class ListRtnInfo extends ListInfo {
    private Object data;

    public Object getData() {
        return data==null?"":data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
