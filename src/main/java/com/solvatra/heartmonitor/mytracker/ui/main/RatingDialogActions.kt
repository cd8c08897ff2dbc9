/*
 * Reacts to the choices of the RatingDialog shown on back press in MainActivity. Rate later raises
 * the stored prompt counter and exits; sending feedback opens an email chooser and exits once it
 * starts; asking for a store review creates the ReviewManager on the activity and leaves the
 * outcome to ReviewInfoCompleteListener.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.local.AppPreferences
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.google.android.play.core.review.ReviewManagerFactory
import kotlin.system.exitProcess

class RatingDialogActions(
    private val ratingDialog: RatingDialog,
    private val activity: MainActivity
) : RatingDialog.RatingDialogListener {
    override fun onRateLater() {
        val sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val counts = sharedPreferences.getInt("counts", 1)
        editor.putInt("counts", counts + 1)
        // commit writes synchronously, needed because exitProcess follows at once and an
        // asynchronous apply might not reach disk.
        editor.commit()
        activity.finishAffinity()
        exitProcess(0)
    }

    override fun onSendFeedback() {
        ratingDialog.dismiss()
        // The body carries the star rating and the URL-encoded feedback text; trimIndent drops the
        // raw string's indentation, leaving a line break before Content.
        val data = Uri.parse(
            """
             mailto:support@mail.example,feedback@mail.example?subject=Feedback to Blood Pressure&body=Rate : ${ratingDialog.ratingBar.rating}
             Content: ${Uri.encode(ratingDialog.feedbackEdit.text.toString())}
             """.trimIndent()
        )
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = data
        try {
            activity.startActivity(
                Intent.createChooser(
                    intent,
                    activity.getString(R.string.Send_Email)
                )
            )
            // Marked rated and closed only if starting the chooser does not throw; on
            // ActivityNotFoundException a toast appears and the app stays open with the dialog
            // already dismissed.
            AppPreferences.markRated(activity)
            activity.finishAffinity()
            exitProcess(0)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                activity.getString(R.string.There_is_no),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    override fun requestReview() {
        // Kept on the activity because ReviewInfoCompleteListener reads it to launch the flow.
        activity.reviewManager = ReviewManagerFactory.create(
            activity.applicationContext
                ?: activity
        )
        val request = activity.reviewManager!!.requestReviewFlow()

        request
            .addOnCompleteListener(ReviewInfoCompleteListener(activity, ratingDialog))
    }
}
