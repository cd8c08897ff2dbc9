/*
 * Hides the soft keyboard when a view this listener is attached to is touched, using the host
 * fragment's activity.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Touch listener that hides the soft keyboard of the host fragment's activity.
 */
class KeyboardHideTouchListener(private val host: BaseFragment<*, *>) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // requireActivity throws if the fragment is not attached; when no view has focus, nothing
        // is hidden.
        val focusedView = host.requireActivity().currentFocus
        if (focusedView != null) {
            val inputMethodManager: InputMethodManager =
                host.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false
    }

}
