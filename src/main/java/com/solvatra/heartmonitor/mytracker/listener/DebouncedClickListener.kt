/*
 * Wraps a click action so that taps closer together than 300 ms are dropped.
 */
package com.solvatra.heartmonitor.mytracker.listener

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    private var clickTime: Long = 0

    override fun onClick(v: View?) {
        clickTime = SystemClock.elapsedRealtime()
        // Every tap, even a dropped one, resets the timer: taps at 1000, 1200 and 1450 ms run only
        // the first.
        if (clickTime - lastClickTime > DEBOUNCE_DELAY) {
            this.clickAction(v)
        }
        lastClickTime = clickTime
    }

    abstract fun clickAction(v: View?)

    companion object {
        private const val DEBOUNCE_DELAY = 300L
    }
}
