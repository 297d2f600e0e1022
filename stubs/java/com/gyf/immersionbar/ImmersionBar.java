/*
 * Stand-in for ImmersionBar (com.gyf.immersionbar), written from the app's calls: init() gives
 * the activity's status bar the chosen colour through the Window API (Android 5.0 and later).
 * The status bar stays opaque, so the content is laid out below it, which is what
 * fitsSystemWindows(true) asks for; there is nothing more to do for it.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColorRes;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Back to the defaults: no colour set. */
    public ImmersionBar reset() {
        statusBarColorRes = 0;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        statusBarColorRes = statusBarColor;
        return this;
    }

    /** The content is always laid out below the opaque status bar (see above). */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || statusBarColorRes == 0) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
    }
}
