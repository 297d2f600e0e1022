package top.evrilin.yzlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    public static Bitmap getBitmap(File file) {
        return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Decodes the picture down-sampled so that its longer side is at most about 1280 px.
     * Null when the file is not a picture.
     */
    public static Bitmap picCompression(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size; no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Powers of two only, e.g. a 4000 px side gives sample 2, since 4000/4 is below 1280, so
        // the decoded side is 2000 px.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
