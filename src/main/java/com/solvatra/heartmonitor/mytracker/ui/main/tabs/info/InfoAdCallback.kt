/*
 * Runs once the interstitial closes. It opens the detail screen for the tapped position, counts
 * the tap and drops the spent ad.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.info

import android.os.Bundle
import com.ads.control.funtion.AdCompleteCallback
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

class InfoAdCallback(val fragment: InfoFragment, val position: Int) : AdCompleteCallback() {

    override fun onAdClosed() {
        val bundle = Bundle()
        bundle.putInt("DATA_POS", position)
        fragment.openActivity(InfoDetailActivity::class.java, bundle)
        AdConfig.clickCount += 1
        // Cleared before the reload because loadInterstitialAd does nothing while an ad is still
        // held.
        AdConfig.interstitialAd = null
        fragment.loadInterstitialAd()
    }
}
