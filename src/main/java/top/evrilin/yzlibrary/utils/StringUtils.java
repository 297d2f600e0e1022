package top.evrilin.yzlibrary.utils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * Null or only blanks.
     */
    public static boolean isEmpty(String str) {
        // Blank means only characters that trim() removes, so "   " counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * Null gives "", otherwise the trimmed text.
     */
    public static String parseEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * The number rounded half-up to scale decimals, e.g. ("89.456", 2) gives 89.46. Text that is
     * not a number gives 0.
     */
    public static double getDoubleXS(String num, int scale) {
        try {
            // A null num throws in trim() and ends in the catch, so null also gives 0. Half-up
            // means ("2.5", 0) gives 3.0.
            return new BigDecimal(num.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * File size for display, e.g. "512B", "1.5KB", "2.34MB", "1.2GB".
     */
    public static String getSizeDesc3(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        // The first step always runs because size is at least 1024 here. For example, 1536 gives
        // 1.5 and so "1.5KB".
        double value = size / 1024d;
        int i = 0;
        // The loop stops at GB, so 2 TB shows as "2048GB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
