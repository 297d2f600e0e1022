/*
 * Asks ConnectivityManager for the active network and reports whether it is connected.
 */
package top.evrilin.yzlibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * True when there is an active, connected network. Needs ACCESS_NETWORK_STATE.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and is reported as offline; a network that is still
        // connecting also counts as offline.
        return info != null && info.isConnected();
    }
}
