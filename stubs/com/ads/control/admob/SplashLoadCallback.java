// Stand-in for the ad wrapper library's splash load callback: keeps a loaded ad, or on failure cancels the timeout and moves on.
package com.ads.control.admob;

import android.app.Activity;
import com.ads.control.funtion.AdCompleteCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SplashLoadCallback extends AdCompleteCallback {
    private final AdmobManager manager;
    private final AdCompleteCallback callback;

    public SplashLoadCallback(AdmobManager manager, Activity activity, AdCompleteCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        manager.splashAd = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        manager.splashLoadFailed = true;
        if (manager.endSplashWait() && callback != null) callback.onAdClosed();
    }
}
