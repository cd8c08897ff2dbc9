/*
 * Adapts a plain lambda to the debounced click listener base class.
 */
package com.solvatra.heartmonitor.mytracker.utils.widget

import android.view.View
import com.solvatra.heartmonitor.mytracker.listener.DebouncedClickListener

class LambdaClickListener(val clickAction: ((View) -> Unit)) : DebouncedClickListener() {
    override fun clickAction(v: View?) {
        // A null view is skipped, so the lambda only ever receives a non-null View.
        v?.let(clickAction)
    }
}
