/*
 * Stand-in for MobSMS's log (cn.smssdk.utils.SMSLog), written from the app's calls: writes to the
 * Android log under the tag "SMSSDK".
 */
package cn.smssdk.utils;

import android.util.Log;

public class SMSLog {
    private static final SMSLog INSTANCE = new SMSLog();
    private static final String TAG = "SMSSDK";

    public static SMSLog getInstance() {
        return INSTANCE;
    }

    public void i(String message) {
        Log.i(TAG, message);
    }

    public void w(Throwable t) {
        Log.w(TAG, t);
    }
}
