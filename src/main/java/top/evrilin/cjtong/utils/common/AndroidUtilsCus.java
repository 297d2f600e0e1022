package top.evrilin.cjtong.utils.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

public class AndroidUtilsCus {

    /**
     * The application's &lt;meta-data&gt; value for key; "" when absent.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            // Any failure, such as the package not being found, is logged and gives "".
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Non-string values come back as their text, e.g. an integer 123 gives "123".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens the file with an app the user picks. The app declares no FileProvider, so the file://
     * Uri is handed over as it is; on Android 7+ the VM policy that forbids that is relaxed first.
     */
    public static void openFile7(Context context, String path) {
        File file = new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A missing or unknown extension falls back to text/plain, so the chooser still gets a
        // type.
        intent.setDataAndType(Uri.fromFile(file), type == null ? "text/plain" : type);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        allowFileUri();
        try {
            context.startActivity(Intent.createChooser(intent, "打开方式"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drops the Android 7+ check that makes startActivity throw for a file:// Uri.
     */
    static void allowFileUri() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An empty VmPolicy replaces the whole VM policy of the process, so every other VM
            // check is dropped as well.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
    }
}
