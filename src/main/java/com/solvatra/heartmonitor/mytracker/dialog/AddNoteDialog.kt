/*
 * Shows a dialog where the user types a name for a new note and hands it to the caller. The Save
 * click trims the text and checks it, showing a short toast for empty or over-long input, and only
 * calls onClickSave with valid text. Cancel dismisses the dialog.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogAddNoteBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class AddNoteDialog(
    private val activity: Activity,
    cancelable: Boolean,
    private val onClickSave: (String) -> Unit
) : BaseBindingDialog<DialogAddNoteBinding>(activity, cancelable) {
    override fun setupViews() {
        AppUtils.setOnClickAction(mDataBinding.tvSave) {
            val inputContent = mDataBinding.etNoteName.text?.trim().toString()
            if(inputContent == "") {
                Toast.makeText(activity, activity.getString(R.string.please_enter_a_name_for_the_new_tag), Toast.LENGTH_SHORT).show()
            } else if(inputContent.length > 20) {
                Toast.makeText(activity, activity.getString(R.string.input_content_cannot_exceed_20_characters), Toast.LENGTH_SHORT).show()
            } else {
                // Saving does not dismiss the dialog itself.
                onClickSave(inputContent)
            }
        }
        AppUtils.setOnClickAction(mDataBinding.tvCancel) {
            dismiss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_add_note
    }

    override fun onPostCreate() {

    }
}
