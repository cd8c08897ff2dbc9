/*
 * Asks the user to confirm a deletion. Cancel dismisses the dialog, while Delete only runs
 * onClickDelete and does not dismiss it, so the deletion itself is left to the callback.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogDeleteConfirmBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class DeleteConfirmDialog(
    activity: Activity,
    cancelable: Boolean,
    private val onClickDelete: () -> Unit
) : BaseBindingDialog<DialogDeleteConfirmBinding>(activity, cancelable) {
    override fun setupViews() {
        AppUtils.setOnClickAction(mDataBinding.tvCancel) {
            dismiss()
        }

        // The dialog stays open after this call unless the callback closes it.
        AppUtils.setOnClickAction(mDataBinding.tvDelete) {
            onClickDelete()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_confirm
    }

    override fun onPostCreate() {

    }
}
