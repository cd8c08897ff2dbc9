/*
 * Asks the user to confirm deleting a tag. Cancel dismisses the dialog, and Delete runs
 * onClickDelete without dismissing it.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.widget.TextView
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogDeleteTheTagBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class DeleteTagDialog(
    activity: Activity,
    cancelable: Boolean,
    private val onClickDelete: () -> Unit
) : BaseBindingDialog<DialogDeleteTheTagBinding>(activity, cancelable) {
    override fun setupViews() {
        // The buttons are looked up with findViewById instead of through mDataBinding, so the ids
        // tv_cancel and tv_delete must exist in dialog_delete_the_tag as TextViews.
        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_cancel)) {
            dismiss()
        }

        AppUtils.setOnClickAction(findViewById<TextView>(R.id.tv_delete)) {
            onClickDelete()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_the_tag
    }

    override fun onPostCreate() {

    }
}
