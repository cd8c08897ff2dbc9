package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.d0

/**
 * Backs BMIFragment's pager; the surrounding code only ever switches it between pages 0 and 1.
 */
class BMIPagerAdapter(fm: FragmentManager) : d0(fm){
    override fun c(): Int {
        return 2
    }
}
