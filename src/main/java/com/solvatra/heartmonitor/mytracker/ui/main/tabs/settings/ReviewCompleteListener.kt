/*
 * Handles the result of a Play in-app review request started from SettingsFragment's rating
 * dialog. On success it stores the ReviewInfo on the fragment, launches the review flow, and once
 * that flow succeeds records the app as rated and closes the dialog; if the request fails it only
 * closes the dialog.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings

import android.util.Log
import com.solvatra.heartmonitor.mytracker.data.local.AppPreferences
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

internal class ReviewCompleteListener(
    private val fragment: SettingsFragment,
    private val ratingDialog: RatingDialog
) :
    OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            fragment.reviewInfo = task.result
            Log.e("ReviewInfo", "" + fragment.reviewInfo)
            // The flow is launched through the fragment's reviewManager and reviewInfo, so
            // SettingsFragment must have created reviewManager before the request that produced
            // this task.
            val flow = fragment.reviewManager?.launchReviewFlow(
                fragment.requireActivity(),
                fragment.reviewInfo!!
            ) as Task<Void>

            // The app is marked rated only in this success listener, so the failed-request branch
            // below closes the dialog without touching AppPreferences.
            flow.addOnSuccessListener {
                AppPreferences.markRated(fragment.requireContext())
                ratingDialog.dismiss()
            }
        } else {
            // The review request failed.
            ratingDialog.dismiss()
        }
    }
}
