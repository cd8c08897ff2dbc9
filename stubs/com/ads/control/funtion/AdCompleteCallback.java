// Stand-in for the ad wrapper library's ad callback: a caller overrides the events it follows.
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCompleteCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** After the ad closes (or when there was none to show) the flow moves on. */
    public void onAdClosed() {
    }
}
