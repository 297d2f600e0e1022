package top.evrilin.yzlibrary.utils;

import java.util.regex.Pattern;

public class HTMLUtil {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /**
     * Removes script and style blocks and every other tag; the text is trimmed. Null gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style go first with their content; the tag pass alone would leave their code
        // behind as text.
        String s = SCRIPT.matcher(htmlStr).replaceAll("");
        s = STYLE.matcher(s).replaceAll("");
        // Entities such as &amp; are left as they are.
        s = TAG.matcher(s).replaceAll("");
        return s.trim();
    }
}
