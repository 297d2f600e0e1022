package top.evrilin.yzlibrary.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Cache sizes and cleaning.
 */
public class DataCleanUtils {

    /**
     * Deletes the files in /data/data/<package>/cache.
     */
    public static void cleanInternalCache(Context context) {
        deleteFolderFile(context.getCacheDir().getAbsolutePath(), false);
    }

    /**
     * Deletes everything under filePath, and filePath itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.length() == 0) {
            return;
        }
        File file = new File(filePath);
        // listFiles is null for a plain file or a missing or unreadable path, so the recursion
        // stops there.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                // Children are always deleted, so each folder is emptied before its own delete.
                deleteFolderFile(f.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            // A failed delete is ignored, and a folder that is still not empty stays.
            file.delete();
        }
    }

    /**
     * Total bytes of the files under file; 0 for a missing folder.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            // A plain file passed in gives its own length.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * e.g. "512Byte", "1.20KB", "3.00MB", "1.50GB", "2.00TB".
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Below 1024 bytes the count is shown whole, without decimals.
            return (long) size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int i = 0;
        // Stops at TB, so larger sizes show as many TB, e.g. "2048.00TB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // new BigDecimal(double) keeps the exact binary value; it is then rounded half up to 2
        // places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
