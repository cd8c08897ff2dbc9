/*
 * Runs when an interstitial ad on the tracker tab is closed. It opens the new-record screen,
 * increments the shared interstitial counter, and then asks the fragment to load the next
 * interstitial.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import com.ads.control.funtion.AdCompleteCallback
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

class TrackerAdCallback(private val fragment: TrackerFragment) : AdCompleteCallback() {
    override fun onAdClosed() {
        fragment.openActivity(NewRecordActivity::class.java, null)
        AdConfig.interstitialCounter++
        AdConfig.adsEnabled
        fragment.loadInterstitialAd()
    }
}
