package top.evrilin.yzlibrary.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AndroidUtils {

    /**
     * Opens this app's page in an installed app market.
     */
    public static void openAppInMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Caught so a phone without a store only shows a message.
            Toast.makeText(context, "您的手机还没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
