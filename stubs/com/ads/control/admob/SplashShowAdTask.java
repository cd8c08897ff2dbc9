// Stand-in for the ad wrapper library's splash task posted after 5 s: shows the splash ad if one has loaded while the splash still waits.
package com.ads.control.admob;

import android.app.Activity;
import com.ads.control.funtion.AdCompleteCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SplashShowAdTask implements Runnable {
    final AdmobManager manager;
    final Activity activity;
    final AdCompleteCallback callback;

    public SplashShowAdTask(AdmobManager manager, Activity activity, AdCompleteCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        InterstitialAd ad = manager.splashAd;
        if (ad != null && manager.endSplashWait()) {
            manager.splashAd = null;
            manager.showInterstitialAd(activity, ad, callback);
        }
    }
}
