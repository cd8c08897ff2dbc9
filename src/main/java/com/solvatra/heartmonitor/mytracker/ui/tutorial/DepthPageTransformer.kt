/*
 * Shrinks and fades pages as they leave the centre: position 0 keeps full height and alpha 1,
 * while ±1 gives height 0.8 and alpha 0.3.
 */
package com.solvatra.heartmonitor.mytracker.ui.tutorial

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

object DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.scaleY = 0.8f + (1 - abs(position)) * 0.2f
        view.alpha = 1.0f - abs(position) * 0.7f
    }
}
