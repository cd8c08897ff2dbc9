/*
 * Each button click moves the BMI host pager between its calculator and result pages. It relabels
 * the button to match.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi

import android.view.View
import com.solvatra.heartmonitor.mytracker.R

class CalculateToggleListener(private val fragment: BMIFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        if(fragment.nextShowsResult){
            fragment.dataBinding.btnCalculator.text=fragment.getString(R.string.recalculate)
            fragment.dataBinding.viewPager.currentItem=1
        }else{
            fragment.dataBinding.viewPager.currentItem=0
            fragment.dataBinding.btnCalculator.text=fragment.getString(R.string.calculate)
        }
        // Inverted after either branch, so the next click takes the other path.
        fragment.nextShowsResult=!fragment.nextShowsResult
    }
}
