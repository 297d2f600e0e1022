package top.evrilin.cjtong.utils;

import android.text.TextUtils;

/**
 * Display text of score-record values.
 */
public class BussinesUtils {

    /**
     * A rank as text; "" when no rank was entered (0 or below).
     */
    public static String getRanksData(int rank) {
        // Zero and negative ranks both mean no rank, so nothing is shown.
        return rank > 0 ? String.valueOf(rank) : "";
    }

    /**
     * A score text with its unit, e.g. "255.5" gives "255.5分"; an unset score ("--" or empty)
     * shows as "--".
     */
    public static String getScoresData(String txt) {
        if (TextUtils.isEmpty(txt) || "--".equals(txt)) {
            return "--";
        }
        // Any other text, even non-numeric, gets the unit appended.
        return txt + "分";
    }
}
