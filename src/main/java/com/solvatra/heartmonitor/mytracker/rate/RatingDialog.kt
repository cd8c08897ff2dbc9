/*
 * Shows a star bar, a feedback field and four controls, and sends each click to up to three
 * optional listener forms. No click dismisses the dialog, except the close icon when neither
 * LietenerDialog nor RateDialogListener is set. ratingBar and feedbackEdit are assigned in
 * onCreate, which runs when the dialog is first shown, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.solvatra.heartmonitor.mytracker.rate

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.RatingBar
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R

/**
 * Asks for a star rating and optional feedback text. Rate asks for a store review, Feedback sends
 * the text, Later postpones, and the close icon only closes; each goes to whichever listener form
 * its opener set.
 */
class RatingDialog(context: Context) : Dialog(context, R.style.BaseDialog) {

    /** MainActivity's form: later and feedback end the app, review goes to the store. */
    interface RatingDialogListener {
        fun onRateLater()
        fun onSendFeedback()
        fun requestReview()
    }

    /** SettingsFragment's form: show asks for the review, cancel marks rated, minimal closes. */
    interface LietenerDialog {
        fun show()
        fun cancel()
        fun minimal()
    }

    /** The form with feedback, used beside LietenerDialog in Settings. */
    interface RateDialogListener {
        fun onSendFeedback()
        fun onRequestReview()
        fun onDismissRequested()
    }

    lateinit var ratingBar: RatingBar
    lateinit var feedbackEdit: EditText
    var listener: LietenerDialog? = null
    var rateListener: RateDialogListener? = null
    private var ratingListener: RatingDialogListener? = null

    fun setListener(listener: RatingDialogListener) {
        ratingListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)
        ratingBar = findViewById(R.id.rating_bar)
        feedbackEdit = findViewById(R.id.edt_feedback)
        findViewById<View>(R.id.btn_rate).setOnClickAction {
            ratingListener?.requestReview()
            // ratingListener is called either way. listener?.show() yields Unit when listener is
            // set, which stops the elvis, so rateListener.onRequestReview runs only when listener
            // is null.
            listener?.show() ?: rateListener?.onRequestReview()
        }
        findViewById<View>(R.id.btn_feedback).setOnClickAction {
            ratingListener?.onSendFeedback()
            rateListener?.onSendFeedback()
        }
        findViewById<View>(R.id.btn_later).setOnClickAction {
            ratingListener?.onRateLater()
            // Later reaches only ratingListener and LietenerDialog; RateDialogListener has no
            // callback for it.
            listener?.cancel()
        }
        findViewById<View>(R.id.iv_close).setOnClickAction {
            // The first listener that is set wins: listener.minimal, then
            // rateListener.onDismissRequested, else the dialog dismisses itself. ratingListener is
            // never told about this click.
            listener?.minimal() ?: rateListener?.onDismissRequested() ?: dismiss()
        }
    }
}
