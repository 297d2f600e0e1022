/*
 * Plain result holder filled by OkInter: the parsed data or error message, the HTTP status with -1
 * meaning none, the success flag, and the request url, headers and params kept for logging.
 */
package top.evrilin.cjtong.net.core;

public class OkRes<T> {
    public String emsg = "";
    public String messsage = "";
    public T data;
    public int code = -1;
    public boolean success = false;
    public String url = "";
    public String head = "";
    public String param = "";

    @Override
    public String toString() {
        return "OkRes{" +
                "emsg='" + emsg + '\'' +
                ", data=" + data +
                ", code=" + code +
                ", success=" + success +
                ", url='" + url + '\'' +
                ", head='" + head + '\'' +
                ", param='" + param + '\'' +
                '}';
    }
}
