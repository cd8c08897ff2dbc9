/*
 * Sets up ad and attribution tracking when the process starts. It initialises the Admob manager
 * and hooks the app open manager into activity and process lifecycle events, with a resume ad id
 * chosen from a config flag. It then configures Adjust and restores the stored install time and
 * running revenue total from the "apero_ad_pref" preferences. Subclasses run their own setup after
 * calling super.onCreate. ForegroundTracker passes each activity's resume and pause on to Adjust.
 */
package com.ads.control.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.ads.control.AdsPrefs
import com.ads.control.admob.AdmobManager
import com.ads.control.admob.AppOpenManager
import com.ads.control.util.AdsState
import com.ads.control.util.AdsUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

/**
 * Abstract, so the concrete application class extends it and runs this setup first through
 * super.onCreate.
 */
abstract class AdsApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AdsUtils.setDebugMode(false)
        Log.i("Application", " run debug: ${AdsUtils.isDebugMode()}")
        AdmobManager.getInstance().init(this, mutableListOf())
        val appOpenId: String
        // The flag is read before App starts its remote config fetch, so this choice uses whatever
        // value AdConfig holds at this moment. When the flag is off, the resume ad id is an empty
        // string.
        if (AdConfig.getAppOpenResume()) {
            appOpenId = getString(R.string.app_open_resume)
        } else {
            appOpenId = ""
        }
        // Attach the app open manager to activity and process lifecycle events
        AppOpenManager.getInstance().apply {
            // The manager starts disabled. Registering it below as activity callbacks and as a
            // process lifecycle observer lets it see foreground changes from then on.
            setEnabled(false)
            application = this@AdsApplication
            this@AdsApplication.registerActivityLifecycleCallbacks(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appResumeAdId = appOpenId
        }
        // Set only after the app open manager is wired, so code that checks this flag sees a
        // configured manager.
        AdsState.initialized = true

        setupAdjust()
        registerActivityLifecycleCallbacks(ForegroundTracker())

        // Record the install time on the first run
        if (AdsPrefs.getInstallTime(this) == 0L) {
            getSharedPreferences("apero_ad_pref", MODE_PRIVATE)
                .edit()
                .putLong("KEY_INSTALL_TIME", System.currentTimeMillis())
                .apply()
        }
        // Restores the running revenue total into AdsUtils, defaulting to 0 when nothing has been
        // stored yet.
        AdsUtils.setTotalRevenue(
            getSharedPreferences(
                "apero_ad_pref",
                MODE_PRIVATE
            ).getFloat("KEY_CURRENT_TOTAL_REVENUE_001_AD", 0f)
        )
    }

    /**
     * Builds the Adjust configuration, attaches one listener for each session, event and
     * attribution outcome, and starts the SDK. It must run before ForegroundTracker forwards
     * resume and pause calls.
     */
    private fun setupAdjust() {
        // Production
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION

        Log.i("Application", "setupAdjust: $environment")

        val config = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )

        // ------INIT EVENT------
        // Production mode with debug logs.
        config.setLogLevel(LogLevel.VERBOSE)

        // Add listeners
        config.setOnSessionTrackingSucceededListener(AdjustSessionSuccessListener(this))
        config.setOnSessionTrackingFailedListener(AdjustSessionFailureListener(this))
        config.setOnEventTrackingSucceededListener(AdjustEventSuccessListener(this))
        config.setOnEventTrackingFailedListener(AdjustEventFailureListener(this))
        config.setOnAttributionChangedListener(AdjustAttributionListener(this))
        // Lets Adjust keep sending tracked data while the app is in the background.
        config.setSendInBackground(true)

        // initialize adjust SDK
        Adjust.onCreate(config)
        // ------INIT EVENT END------
    }

    /**
     * Registered in onCreate for every activity, so Adjust's session follows whichever activity is
     * in the foreground. All other lifecycle callbacks are deliberately empty.
     */
    class ForegroundTracker : ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
