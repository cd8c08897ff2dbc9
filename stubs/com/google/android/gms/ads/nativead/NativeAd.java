// Stand-in for Google Mobile Ads' native ad (none is ever loaded here).
package com.google.android.gms.ads.nativead;

/**
 * Declares no asset getters or destroy, unlike the Google Mobile Ads class.
 */
public abstract class NativeAd {
}
