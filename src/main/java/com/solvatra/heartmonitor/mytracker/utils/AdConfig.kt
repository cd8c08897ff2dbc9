/*
 * Keeps the app's ad state in one process-wide object. fetchRemoteConfig loads remote values into
 * the Firebase Remote Config singleton, and getFlag, fetchAdId and fetchInterAdId read them back
 * by key. The switches, ids and counters here are plain vars with no locking, and other code sets
 * them.
 */
package com.solvatra.heartmonitor.mytracker.utils

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Ad switches and ids, fed by Firebase Remote Config, and the click counters that decide when an
 * interstitial shows: an ad shows when a counter's value, as text, is one of its positions.
 */
object AdConfig {

    /**
     * Private, so it can only change through setInterSplash and can only be read through
     * adsEnabled.
     */
    private var interSplash = false
    private var appOpenResume = false

    /** The splash interstitial runs only when the remote "inter_splash" flag is on. */
    val adsEnabled: Boolean get() = interSplash
    var bannerEnabled = true
    var isNativeLanguageAdEnabled = true
    var nativeHistoryEnabled = true

    var bannerId = ""
    var nativeLanguageId = ""
    var nativeHistoryId = ""
    var interInfoId = ""
    var interAddId = ""

    var mStepSplashAds = 0
    var mStepHomeAds = 0

    /** Add-record clicks (TrackerFragment) and the counts at which an interstitial shows. */
    var interstitialCounter = 0
    /**
     * Positions are text, so a counter is compared as text: a counter of 3 becomes "3", which is
     * in the defaults, while 4 and anything above 5 are not.
     */
    var interstitialPositions: List<String> = listOf("1", "3", "5")

    /** Info item clicks (InfoFragment), the counts at which an interstitial shows, and its ad. */
    var clickCount = 0
    var interstitialSteps: List<String> = listOf("1", "3", "5")
    var interstitialAd: InterstitialAd? = null

    fun setInterSplash(value: Boolean) {
        interSplash = value
    }

    fun getAppOpenResume() = appOpenResume

    fun setAppOpenResume(value: Boolean) {
        appOpenResume = value
    }

    /**
     * Returns the last activated value for the key. Before any fetch activates, it returns the
     * in-app defaults, and false for a key that has none.
     */
    fun getFlag(key: String) = FirebaseRemoteConfig.getInstance().getBoolean(key)

    /**
     * Like fetchInterAdId below, this reads the active config locally, so neither call goes to the
     * network.
     */
    fun fetchAdId(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun fetchInterAdId(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    /**
     * Sets the defaults, then fetches and activates; the listener runs when the fetch completes.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchRemoteConfig(listener: OnCompleteListener<*>) {
        // This is the same singleton the getters read, so the values activated here are the ones
        // they return.
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // setDefaultsAsync is not awaited, so the defaults are set at the same time as the fetch
        // starts. Both flags stay false until remote values activate.
        remoteConfig.setDefaultsAsync(mapOf("inter_splash" to false, "appopen_resume" to false))
        (remoteConfig.fetchAndActivate() as Task<Any?>).addOnCompleteListener(listener as OnCompleteListener<Any?>)
    }
}
