/*
 * Runs the launch screen: it starts a remote-config fetch, counts app opens to log one-time
 * engagement events, then either loads a splash interstitial or waits three seconds. Both paths
 * end the same way: MainActivity when dataManager.intentMain is true, otherwise LanguageActivity,
 * then this activity finishes. The ad path hands one adCallback to several delayed tasks and a
 * load callback, and stores the timeout handler and task on the AdmobManager singleton. onResume
 * reads adCallback at posting time, so it gets whatever setupViews has assigned by then.
 */
package com.solvatra.heartmonitor.mytracker.ui.splash

import android.annotation.SuppressLint
import android.os.Handler
import android.util.Log
import com.ads.control.admob.AdmobManager
import com.ads.control.admob.SplashLoadCallback
import com.ads.control.admob.SplashResumeShowAdTask
import com.ads.control.admob.SplashShowAdTask
import com.ads.control.admob.SplashTimeoutTask
import com.ads.control.funtion.AdCompleteCallback
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.ActivitySplashBinding
import com.solvatra.heartmonitor.mytracker.isNetworkConnected
import com.solvatra.heartmonitor.mytracker.logFirebaseEvent
import com.solvatra.heartmonitor.mytracker.startBaseScreen
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import java.util.Calendar
import java.util.Objects

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashViewModel, ActivitySplashBinding>() {

    /**
     * Built in setupViews and passed to every splash ad task, so it stays null until setupViews
     * has run.
     */
    var adCallback: AdCompleteCallback? = null


    override fun prepare() {

    }

    override fun getViewModelClass() = SplashViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_splash
    override fun onResume() {
        super.onResume()
        val admobManager: AdmobManager = AdmobManager.getInstance()
        // Each resume posts another resume-show task one second later; nothing here removes
        // earlier posts, so repeated resumes queue several.
        Handler(mainLooper).postDelayed(
            SplashResumeShowAdTask(
                admobManager,
                this,
                adCallback
            ), 1000
        )
    }

    override fun setupViews() {
        // RemoteConfigListener receives the result; the splash ad below reads its unit ID from
        // string resources, not from AdConfig.
        AdConfig.fetchRemoteConfig(RemoteConfigListener)
        // Both step counters restart at 1 every time this screen is set up.
        AdConfig.mStepSplashAds = 1
        AdConfig.mStepHomeAds = 1
        // Incremented before the checks below, so the first launch reads 1.
        dataManager.openApp = dataManager.openApp + 1
        // Each event fires at most once, guarded by its flag, and only if that exact open falls
        // within 7 days (604,800,000 ms) of installTime; a third open on day 8 sets no flag, and
        // openApp then moves past 3, so that event is never logged.
        if (dataManager.openApp == 3 && !dataManager.isPushEventOpen3Day &&
            System.currentTimeMillis() - dataManager.installTime <= 7 * 24 * 3600000
        ) {
            logFirebaseEvent("open_app_3_7day")
            dataManager.isPushEventOpen3Day = true
        } else if (dataManager.openApp == 5 && !dataManager.isPushEventOpen5Day &&
            System.currentTimeMillis() - dataManager.installTime <= 7 * 24 * 3600000
        ) {
            logFirebaseEvent("open_app_5_7day")
            dataManager.isPushEventOpen5Day = true
        }
        // Invoked when the ad flow closes; routes exactly like the no-ad branch below.
        adCallback = object : AdCompleteCallback() {
            override fun onAdClosed() {
                if (dataManager.intentMain == true) {
                    startBaseScreen(MainActivity::class.java)
                    finish()
                } else {
                    startBaseScreen(LanguageActivity::class.java)
                    finish()
                }
            }
        }

        // Without ads or network, a fixed three-second delay replaces the ad.
        if (AdConfig.adsEnabled && isNetworkConnected) {
            // Load the splash interstitial ad
            val admobManager: AdmobManager = AdmobManager.getInstance()
            val adUnitId = getString(R.string.inter_splash)
            val callback = adCallback
            // Reset for this load so flags left by an earlier splash don't steer the tasks posted
            // below.
            admobManager.splashTimedOut = false
            admobManager.splashLoadFailed = false
            // The log reads showLoadingSplash before it is set to true below, so it shows the value
            // from before this load.
            Log.i(
                "AperoAdmob",
                "loadSplashInterstitalAds  start time loading:${Calendar.getInstance().timeInMillis}    ShowLoadingSplash:${admobManager.showLoadingSplash}"
            )
            Objects.requireNonNull(com.ads.control.billing.a.a())
            // Three stages share one callback: a show attempt at 5 s, a timeout at 25 s, and the
            // load itself.
            Handler().postDelayed(SplashShowAdTask(admobManager, this, callback), 5000L)
            val timeoutHandler = Handler()
            // The timeout handler and task are stored on the manager, where other ad code holding
            // the singleton can reach them.
            admobManager.splashTimeoutHandler = timeoutHandler
            val timeoutTask = SplashTimeoutTask(admobManager, this, callback)
            admobManager.splashTimeoutTask = timeoutTask
            timeoutHandler.postDelayed(timeoutTask, 25000L)
            admobManager.showLoadingSplash = true
            // The load starts last, after both timers and the loading flag are in place.
            admobManager.loadInterstitial(this, adUnitId, SplashLoadCallback(admobManager, this, callback))
        } else {
            Handler().postDelayed({
                // == true means only a true value opens MainActivity; anything else opens
                // LanguageActivity.
                if (dataManager.intentMain == true) {
                    startBaseScreen(MainActivity::class.java)
                    finish()
                } else {
                    startBaseScreen(LanguageActivity::class.java)
                    finish()
                }
            }, 3000)
        }
    }

    override fun setupObservers() {

    }

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {}
    /**
     * Empty override, so Back does nothing during the splash.
     */
    override fun onBackPressed() {}


}
