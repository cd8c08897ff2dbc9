/*
 * Supplies the BMI pages. getCount fixes the pager at two pages.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.calculator.BMICalculatorFragment
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result.BmiResultFragment

class BMIPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm){
    override fun getCount(): Int {
        return 2
    }

    /**
     * Position 0 gives a new BMICalculatorFragment and every other position a BmiResultFragment,
     * so page 1 is the result.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 0) BMICalculatorFragment() else BmiResultFragment()
}
