/*
 * Stand-in for the Tencent ads SDK's interstitial ad (com.qq.e.ads.interstitial2), written from
 * the app's calls. This host has no ad service: loadAD() reports onNoAD on the main thread and
 * there is never anything to show.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(AdError.NO_AD);
            }
        });
    }

    /**
     * This does nothing in this stub; the SDK shows the loaded ad.
     */
    public void show() {
    }
}
