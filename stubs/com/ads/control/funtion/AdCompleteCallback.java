// Stand-in for the ad wrapper library's ad callback (short name com.ads.control.funtion.a): each event also reaches the method of its short name.
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCompleteCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
        c(interstitialAd);
    }

    public void onNativeAdLoaded(NativeAd nativeAd) {
        e(nativeAd);
    }

    public void onAdFailedToLoad(LoadAdError error) {
        a(error);
    }

    /** After the ad closes (or when there was none to show) the flow moves on. */
    public void onAdClosed() {
        d();
    }

    public void c(InterstitialAd interstitialAd) {
    }

    public void e(NativeAd nativeAd) {
    }

    public void a(LoadAdError error) {
    }

    /** Moves on to the next screen. */
    public void d() {
    }
}
