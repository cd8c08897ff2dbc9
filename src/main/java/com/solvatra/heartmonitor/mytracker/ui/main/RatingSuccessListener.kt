/*
 * Runs when the in-app review flow succeeds: marks the app rated through AppPreferences, dismisses
 * the rating dialog and ends the process.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import com.solvatra.heartmonitor.mytracker.data.local.AppPreferences
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.google.android.play.core.tasks.OnSuccessListener
import kotlin.system.exitProcess

class RatingSuccessListener(
    private val activity: MainActivity,
    private val ratingDialog: RatingDialog
) :
    OnSuccessListener<Void?> {
    override fun onSuccess(unused: Void?) {
        AppPreferences.markRated(activity)
        ratingDialog.dismiss()
        activity.finishAffinity()
        exitProcess(0)
    }
}
