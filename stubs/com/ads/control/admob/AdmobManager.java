// Stand-in for the ad wrapper library's AdMob manager: no ad network here, so a load reports no ad and a show goes straight on.
package com.ads.control.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.ads.control.funtion.AdCompleteCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.util.ArrayList;
import java.util.List;

public class AdmobManager {
    private static final AdmobManager INSTANCE = new AdmobManager();

    public boolean enableInterstitial;
    public boolean enableAppOpen;
    public boolean splashShown;
    /** Splash load state: timed out, failed to load, still waiting on the splash ad. */
    public boolean splashTimedOut, splashLoadFailed, showLoadingSplash;
    /** The splash timeout's handler and task. */
    public Handler splashTimeoutHandler;
    public Runnable splashTimeoutTask;
    /** The splash interstitial once one has loaded. */
    InterstitialAd splashAd;
    final List<String> testDeviceIds = new ArrayList<>();

    private AdmobManager() {
    }

    public static AdmobManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, List<String> testDeviceIds) {
        this.testDeviceIds.clear();
        this.testDeviceIds.addAll(testDeviceIds);
    }

    /**
     * Never requests an ad: every load ends in onAdFailedToLoad, posted to the main looper so it
     * arrives after the call returns.
     */
    public void loadInterstitial(Context context, String adUnitId, AdCompleteCallback callback) {
        reportNoAd(adUnitId, callback);
    }

    public void loadNativeAd(Context context, String adUnitId, AdCompleteCallback callback) {
        reportNoAd(adUnitId, callback);
    }

    public void loadBanner(Activity activity, String adUnitId) {
        Log.i("AdmobManager", "no banner ad for " + adUnitId);
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /** With no ad to show, the flow goes straight on as after a closed ad. */
    public void showInterstitialAd(Context context, InterstitialAd ad, AdCompleteCallback callback) {
        if (callback != null) callback.onAdClosed();
    }

    /** Ends the wait on the splash ad and cancels its timeout; false when it had already ended. */
    boolean endSplashWait() {
        if (!showLoadingSplash) return false;
        showLoadingSplash = false;
        if (splashTimeoutHandler != null && splashTimeoutTask != null) splashTimeoutHandler.removeCallbacks(splashTimeoutTask);
        return true;
    }

    private static void reportNoAd(String adUnitId, AdCompleteCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad for " + adUnitId)));
    }
}
