/*
 * Opens the system share sheet for a plain-text message: an ACTION_SEND intent carrying the text
 * is wrapped in a chooser with the given title, so the user picks the receiving app.
 */
package top.evrilin.yzlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class SettingUtils {

    /**
     * Shares plain text through the system chooser.
     */
    public static void systemShareText(Context context, String content, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, title);
        // Starting an activity from a context that is not an Activity, such as the Application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
