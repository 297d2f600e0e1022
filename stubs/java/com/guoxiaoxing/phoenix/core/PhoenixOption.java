/*
 * Stand-in for the Phoenix picker's PhoenixOption, written from the app's calls. There is no
 * picker screen on this host (see Phoenix): start() hands the caller the files chosen beforehand
 * with Phoenix.setNextPick, at most maxPickNumber of them. The options about the picker's look,
 * camera, compression and filters have nothing to act on and are accepted as they are.
 */
package com.guoxiaoxing.phoenix.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.picker.Phoenix;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhoenixOption {
    public static final int THEME_DEFAULT = 0xFF333333;

    private int maxPickNumber = 9;

    public PhoenixOption theme(int theme) {
        return this;
    }

    public PhoenixOption fileType(int fileType) {
        return this;
    }

    public PhoenixOption maxPickNumber(int maxPickNumber) {
        this.maxPickNumber = maxPickNumber;
        return this;
    }

    public PhoenixOption minPickNumber(int minPickNumber) {
        return this;
    }

    public PhoenixOption spanCount(int spanCount) {
        return this;
    }

    public PhoenixOption enablePreview(boolean enable) {
        return this;
    }

    public PhoenixOption enableCamera(boolean enable) {
        return this;
    }

    public PhoenixOption enableAnimation(boolean enable) {
        return this;
    }

    public PhoenixOption enableCompress(boolean enable) {
        return this;
    }

    public PhoenixOption compressPictureFilterSize(int size) {
        return this;
    }

    public PhoenixOption thumbnailHeight(int height) {
        return this;
    }

    public PhoenixOption thumbnailWidth(int width) {
        return this;
    }

    public PhoenixOption enableClickSound(boolean enable) {
        return this;
    }

    public PhoenixOption videoFilterTime(int seconds) {
        return this;
    }

    public PhoenixOption mediaFilterSize(int size) {
        return this;
    }

    /**
     * Answers on the main thread through activity.onActivityResult(requestCode, ...): RESULT_OK
     * with the chosen files, or RESULT_CANCELED when none were chosen (like leaving the picker).
     */
    public void start(final Activity activity, int type, final int requestCode) {
        List<MediaEntity> picked = Phoenix.takeNextPick();
        final ArrayList<MediaEntity> result = new ArrayList<>(picked.subList(0, Math.min(picked.size(), Math.max(maxPickNumber, 0))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = null;
                int resultCode = Activity.RESULT_CANCELED;
                if (!result.isEmpty()) {
                    data = new Intent().putExtra(Phoenix.EXTRA_RESULT, result);
                    resultCode = Activity.RESULT_OK;
                }
                try {
                    // The activity's onActivityResult is called directly, not reached through
                    // startActivityForResult as a real picker screen would; it is protected, hence
                    // reflection.
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
