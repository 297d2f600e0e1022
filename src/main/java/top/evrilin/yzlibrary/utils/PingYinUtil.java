package top.evrilin.yzlibrary.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Chinese characters to pinyin without tones, in capitals, e.g. "李明" to "LIMING". Other
 * characters are kept. The conversion uses the platform's ICU transliterator (Android 10 and
 * later); on older systems the text is only upper-cased.
 */
public class PingYinUtil {
    /**
     * Built on first use and reused; not guarded, so two threads may each build one.
     */
    private static Transliterator transliterator;

    public static String getPingYin(String src) {
        if (src == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return src.toUpperCase();
        }
        if (transliterator == null) {
            // Han-Latin gives pinyin with tone marks; Latin-ASCII then strips them.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            // Surrogate pairs are tested as single chars, so Han characters outside the BMP are
            // copied unchanged.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                // One character at a time, so no spaces come between the syllables.
                sb.append(transliterator.transliterate(String.valueOf(c)).trim());
            } else {
                sb.append(c);
            }
        }
        return sb.toString().toUpperCase();
    }
}
