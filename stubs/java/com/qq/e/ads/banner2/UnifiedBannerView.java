/*
 * Stand-in for the Tencent ads SDK's banner view (com.qq.e.ads.banner2), written from the app's
 * calls. This host has no ad service: the view stays empty and every loadAD() reports onNoAD on
 * the main thread, until destroy().
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** The banner's refresh interval in seconds; with no ads there is nothing to refresh. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(AdError.NO_AD);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
