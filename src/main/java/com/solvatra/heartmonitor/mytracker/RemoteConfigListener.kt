/*
 * Handles completion of the remote config fetch that App starts. On success, it copies the
 * "inter_splash" and "appopen_resume" flags into AdConfig. On success or failure, it excludes
 * SplashActivity from app open ads and marks the splash as shown in AdmobManager.
 */
package com.solvatra.heartmonitor.mytracker

import android.util.Log
import com.ads.control.admob.AdmobManager
import com.ads.control.admob.AppOpenManager
import com.solvatra.heartmonitor.mytracker.ui.splash.SplashActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class RemoteConfigListener(val app: App) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        // On failure, both flags keep the values AdConfig already held.
        if (task.isSuccessful) {
            AdConfig.setInterSplash(AdConfig.getFlag("inter_splash"))
            AdConfig.setAppOpenResume(AdConfig.getFlag("appopen_resume"))
        }
        // Keep the app open ad from showing over the splash screen
        val appOpenManager = AppOpenManager.getInstance()
        Log.d("AppOpenManager", "disableAppResumeWithActivity: " + SplashActivity::class.java.name)
        appOpenManager.disabledActivities.add(SplashActivity::class.java)
        AdmobManager.getInstance().splashShown = true
    }
}
