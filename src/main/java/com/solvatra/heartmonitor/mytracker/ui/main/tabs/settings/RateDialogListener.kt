/*
 * Handles the three actions of the settings screen's rating dialog: sending feedback by email,
 * starting the in-app review flow, and closing the dialog. The feedback path builds a mailto URI
 * from the star rating and the typed text, then opens an email chooser. Before the chooser opens,
 * it turns off the app-open ad on resume and, once the launch succeeds, marks the app as rated.
 * The review path stores a ReviewManager on the fragment and hands the request's completion to
 * ReviewCompleteListener together with the dialog.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.ads.control.admob.AppOpenManager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.local.AppPreferences
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.google.android.play.core.review.ReviewManagerFactory

class RateDialogListener(
    private val dialog: RatingDialog,
    private val fragment: SettingsFragment
) : RatingDialog.RateDialogListener {

    override fun onSendFeedback() {
        dialog.dismiss()
        val strEmail = "feedback@mail.example"
        val to = "$strEmail,feedback@mail.example"
        // trimIndent drops the blank first and last lines and the shared 13-space indent, leaving
        // two lines. A rating of 4 gives "...&body=Rate : 4.0", and the next line starts with
        // "Content: ". The typed text is encoded, so its own newlines cannot affect the trimming.
        val uri = Uri.parse(
            ("\n             mailto:$to?subject=" + "Feedback to Blood Pressure" +
                    "&body=Rate : ${dialog.ratingBar.rating}" +
                    "\n             Content: ${Uri.encode(dialog.feedbackEdit.text.toString())}" +
                    "\n             ").trimIndent()
        )
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply { data = uri }
        try {
            fragment.awaitingExternalResult = true
            // Keep the app-open ad from showing when returning from the mail app
            AppOpenManager.getInstance().isAppResumeEnabled = false
            fragment.startActivity(
                Intent.createChooser(emailIntent, fragment.getString(R.string.Send_Email))
            )
            // This runs only if startActivity did not throw ActivityNotFoundException. When it
            // does throw, a toast is shown and the app is not marked as rated.
            AppPreferences.markRated(fragment.requireContext())
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.There_is_no), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestReview() {
        // Uses the application context when there is one and falls back to the fragment's context;
        // the manager is kept on the fragment.
        fragment.reviewManager =
            ReviewManagerFactory.create(
                fragment.requireContext().applicationContext ?: fragment.requireContext()
            )
        val request = fragment.reviewManager?.requestReviewFlow()
        // Unlike the other two callbacks, this one leaves the dialog open, because the dialog is
        // passed on to the completion listener.
        request!!.addOnCompleteListener(ReviewCompleteListener(fragment, dialog))
    }

    override fun onDismissRequested() {
        dialog.dismiss()
    }
}
