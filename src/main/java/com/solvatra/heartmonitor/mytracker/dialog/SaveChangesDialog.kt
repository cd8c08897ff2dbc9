/*
 * Asks whether to save changes. No dismisses the dialog without any callback, and Yes runs
 * onClickYes and leaves the dialog open.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.widget.TextView
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogSaveChangesBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class SaveChangesDialog(
    activity: Activity,
    cancelable: Boolean,
    private val onClickYes: () -> Unit
) : BaseBindingDialog<DialogSaveChangesBinding>(activity, cancelable) {
    override fun setupViews() {
        // Buttons are found with findViewById rather than through mDataBinding, so
        // dialog_save_changes must define tv_no and tv_yes as TextViews.
        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_no)) {
            dismiss()
        }
        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_yes)) {
            onClickYes()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_save_changes
    }

    override fun onPostCreate() {

    }
}
