/*
 * Collects free-text feedback from the user. Send reads the text field and passes it to
 * onClickSend unless it is empty, in which case a short toast asks for input. Cancel dismisses the
 * dialog, and sending does not dismiss it.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.widget.TextView
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogFeedbackBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class FeedbackDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val onClickSend: (String) -> Unit
) : BaseBindingDialog<DialogFeedbackBinding>(activity, cancelable) {
    override fun setupViews() {
        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }

        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_send)) {
            val inputContent = mDataBinding.etFeedback.text.toString()
            // Only an exactly empty string is refused; the text is not trimmed, so input made only
            // of spaces is passed on.
            if(inputContent == "") {
                Toast.makeText(activity, activity.getString(R.string.this_field_must_not_be_blank), Toast.LENGTH_SHORT).show()
            } else {
                onClickSend(inputContent)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_feedback
    }

    override fun onPostCreate() {

    }
}
