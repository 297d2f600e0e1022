/*
 * Validates phone numbers against one precompiled pattern; surrounding whitespace is trimmed
 * first, and null gives false.
 */
package top.evrilin.yzlibrary.utils;

import java.util.regex.Pattern;

public class CheckUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Mainland China mobile number: 11 digits starting with 13–19.
     */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
