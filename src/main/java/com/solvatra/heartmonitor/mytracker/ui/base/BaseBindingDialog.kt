/*
 * Gives dialogs a data-binding layout. onCreate inflates the subclass layout, installs it and
 * applies the cancelable flag, then calls onPostCreate and setupViews in that order.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.solvatra.heartmonitor.mytracker.R

abstract class BaseBindingDialog<DB : ViewDataBinding>(
    activity: Activity,
    private val cancelable: Boolean
) :
    Dialog(activity, R.style.BaseDialog) {

    protected abstract fun setupViews()

    protected abstract fun getLayoutId(): Int
    protected abstract fun onPostCreate()

    lateinit var mDataBinding: DB


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        setContentView(mDataBinding.root)
        setCancelable(cancelable)
        onPostCreate()
        // mDataBinding is assigned above, so subclasses can use it here but not before onCreate.
        setupViews()
    }

}
