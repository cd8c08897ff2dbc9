/*
 * Shows a dialog built on BaseBindingDialog whose only wired action is the got-it text, which
 * closes it. The window is widened relative to the screen while the views are set up.
 */
package com.solvatra.heartmonitor.mytracker.dialog

import android.app.Activity
import android.view.WindowManager
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.DialogTypeInfoBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseBindingDialog

class TypeInfoDialog(
    var activity: Activity,
    cancelable: Boolean,
    var onClickType: (String, Int) -> Unit
) : BaseBindingDialog<DialogTypeInfoBinding>(activity, cancelable) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_type_info
    }

    override fun setupViews() {
        //set dialog width = 90% of screen width
        val params: WindowManager.LayoutParams? = window?.attributes
        // This runs from setupViews, after the content view is set; when there is no window, the
        // ?. calls skip the resize.
        params?.width = (AppUtils.getScreenWidth(activity) * 0.9).toInt()
        mDataBinding.tvGotIt.setOnClickAction {
            dismiss()
        }
    }

    override fun onPostCreate() {

    }
}
