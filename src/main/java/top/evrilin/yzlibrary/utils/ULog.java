package top.evrilin.yzlibrary.utils;

import android.util.Log;

/**
 * Log with one tag, switched off as a whole with isDebug.
 */
public class ULog {
    /**
     * This is public and mutable. Setting it to false silences e() and d() alike.
     */
    public static boolean isDebug = true;
    private static final String TAG = "ULog";

    public static void e(String msg) {
        if (isDebug) {
            // String.valueOf logs a null msg as "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
