package top.evrilin.cjtong.net.core;

/**
 * okhttp数据回调
 */
public interface OkDataCallback {
    void onDataback(OkRes okRes) ;
}
