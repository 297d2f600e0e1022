package top.evrilin.cjtong.utils.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded apk to the system package installer. Called from services, hence
 * FLAG_ACTIVITY_NEW_TASK. No FileProvider is declared, so the file:// Uri is used on every
 * version (see AndroidUtilsCus.allowFileUri).
 */
public class ApkInstall7 {

    public static void installApk(Context context, File apk) {
        // A missing file starts nothing, and the caller gets no sign of it.
        if (apk == null || !apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AndroidUtilsCus.allowFileUri();
        // ActivityNotFoundException is not caught here.
        context.startActivity(intent);
    }
}
