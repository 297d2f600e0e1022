package top.evrilin.cjtong.utils;

import android.content.Context;

/**
 * The H5 games portal opened from the discover tab (WebViewGameActivity sends its Referer).
 */
public class GamesUtils {
    private static final String GAMES_URL = "http://www.shandw.com/";

    /**
     * The context is not used; every caller gets the same address.
     */
    public static String getURL(Context context) {
        return GAMES_URL;
    }
}
