/*
 * When a remote-config fetch task finishes successfully, copies the banner, two native and two
 * interstitial ad unit IDs from AdConfig's fetch helpers into AdConfig's fields; a failed task
 * leaves the earlier values untouched.
 */
package com.solvatra.heartmonitor.mytracker.ui.splash

import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object RemoteConfigListener: OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            AdConfig.bannerId = AdConfig.fetchAdId("banner")
            AdConfig.nativeLanguageId = AdConfig.fetchAdId("native_language")
            AdConfig.nativeHistoryId = AdConfig.fetchAdId("native_history")
            AdConfig.interInfoId = AdConfig.fetchInterAdId("inter_info")
            AdConfig.interAddId = AdConfig.fetchInterAdId("inter_add")
        }
    }
}
