/*
 * Callback contract that receives one OkRes result for a finished request.
 */
package top.evrilin.cjtong.net.core;

/**
 * okhttp数据回调
 */
public interface OkDataCallback<T> {
    void onDataback(OkRes<T> okRes) ;
}
