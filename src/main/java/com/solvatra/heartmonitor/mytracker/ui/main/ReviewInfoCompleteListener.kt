/*
 * Receives the outcome of requestReviewFlow from RatingDialogActions.requestReview. On success it
 * keeps the ReviewInfo on the activity and launches the review flow with the activity's
 * ReviewManager, attaching RatingSuccessListener on the main thread; on failure it dismisses the
 * dialog and ends the process.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import android.util.Log
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.TaskExecutors
import kotlin.system.exitProcess

class ReviewInfoCompleteListener(
    private val activity: MainActivity,
    private val ratingDialog: RatingDialog
) :
    OnCompleteListener<ReviewInfo?> {
    override fun onComplete(task: Task<ReviewInfo?>) {
        if (task.isSuccessful) {
            activity.reviewInfo = task.result
            Log.e("ReviewInfo", "" + activity.reviewInfo)
            // requestReview sets reviewManager before this request starts, so ?. yields a task and
            // flow!! does not throw.
            val flow =
                activity.reviewManager?.launchReviewFlow(activity, activity.reviewInfo!!)
            flow!!
                .addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,
                    RatingSuccessListener(activity, ratingDialog)
                )
        } else {
            ratingDialog.dismiss()
            activity.finishAffinity()
            exitProcess(0)
        }
    }
}
