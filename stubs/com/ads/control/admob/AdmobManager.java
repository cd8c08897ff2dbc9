// Stand-in for the ad wrapper library's AdMob manager (short name com.ads.control.admob.l): no ad network here, so a load reports no ad and a show goes straight on.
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
    public boolean enableInterstitial;
    public boolean enableAppOpen;
    public boolean splashShown;
    /** Splash load state: j timed out, f_3 failed to load, g still waiting on the splash ad. */
    public boolean j, f_3, g;
    /** The splash timeout's handler and task. */
    public Handler c;
    public Runnable d_3;
    /** The splash interstitial once one has loaded. */
    InterstitialAd splashAd;
    final List<String> testDeviceIds = new ArrayList<>();

    AdmobManager() {
    }

    public static AdmobManager getInstance() {
        return l.c();
    }

    public void init(Context context, List<String> testDeviceIds) {
        this.testDeviceIds.clear();
        this.testDeviceIds.addAll(testDeviceIds);
    }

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

    // The same calls under the library's short names.
    public void d(Context context, String adUnitId, AdCompleteCallback callback) {
        loadInterstitial(context, adUnitId, callback);
    }

    public void g(Context context, String adUnitId, AdCompleteCallback callback) {
        loadNativeAd(context, adUnitId, callback);
    }

    public void f(Activity activity, String adUnitId) {
        loadBanner(activity, adUnitId);
    }

    public void i(NativeAd nativeAd, NativeAdView adView) {
        populateNativeAdView(nativeAd, adView);
    }

    public void a(Context context, InterstitialAd ad, AdCompleteCallback callback) {
        showInterstitialAd(context, ad, callback);
    }

    /** Ends the wait on the splash ad and cancels its timeout; false when it had already ended. */
    boolean endSplashWait() {
        if (!g) return false;
        g = false;
        if (c != null && d_3 != null) c.removeCallbacks(d_3);
        return true;
    }

    private static void reportNoAd(String adUnitId, AdCompleteCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad for " + adUnitId)));
    }
}
