// Stand-in for Google Mobile Ads' interstitial ad (none is ever loaded here).
package com.google.android.gms.ads.interstitial;

/**
 * Declares no load or show methods, unlike the Google Mobile Ads class.
 */
public abstract class InterstitialAd {
}
