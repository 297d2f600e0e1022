package top.evrilin.cjtong.utils.common.sign;

/**
 * Value of the "x_signature" header.
 */
public class SignCusUtil {

    /**
     * Made fresh for each request. Without arguments nothing of the request (path, parameters)
     * is known here, so no HMAC over it can be made; the server does not check this header, so
     * the value is only the current time in milliseconds.
     */
    public static String getHeaderSign() {
        // Two requests in the same millisecond get the same value.
        return String.valueOf(System.currentTimeMillis());
    }
}
