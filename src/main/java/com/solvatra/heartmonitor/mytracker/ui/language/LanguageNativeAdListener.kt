/*
 * Handles the native ad result for LanguageActivity's fr_ads container. A failure empties the
 * container. On success, layout_native_language is inflated as a NativeAdView, put in place of any
 * earlier content, and filled by AdmobManager.
 */
package com.solvatra.heartmonitor.mytracker.ui.language

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ads.control.admob.AdmobManager
import com.ads.control.funtion.AdCompleteCallback
import com.solvatra.heartmonitor.mytracker.R
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

class LanguageNativeAdListener(val activity: LanguageActivity) : AdCompleteCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        activity.findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
    }

    override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
        // Inflating with a null parent means the layout's own root layout params are dropped, so
        // addView below gives it the container's default params.
        val mNativeAdView = LayoutInflater.from(activity).inflate(R.layout.layout_native_language, null) as NativeAdView
        // Clearing first keeps a repeated load from stacking a second ad view.
        activity.findViewById<FrameLayout>(R.id.fr_ads).removeAllViews()
        activity.findViewById<FrameLayout>(R.id.fr_ads).addView(mNativeAdView)
        AdmobManager.getInstance().populateNativeAdView(unifiedNativeAd, mNativeAdView)
    }
}
