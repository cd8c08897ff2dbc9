/*
 * Colours the BMI result screen by range. Each change of the shared BMI value is written as text.
 * The first matching upper bound then picks one of eight levels, and each level sets its own
 * colour and border drawable. The observer holds the fragment and writes straight into its data
 * binding, so it must be registered with that fragment as lifecycle owner.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result

import androidx.lifecycle.Observer
import com.solvatra.heartmonitor.mytracker.R

class BmiLevelObserver(val fragment: BmiResultFragment) : Observer<Double> {

    override fun onChanged(value: Double?) {
        // A null value is shown here as the text "null", and the !! just below then throws.
        fragment.dataBinding.tvBmiValue.text = value.toString()
        // Branches are tested top to bottom and the first true one wins, so each bound covers the
        // range just above the bound before it. For example, 17.5 fails <= 16.0 and <= 16.9, then
        // matches <= 18.4 and gets level 3.
        when {
            // The reset to 0.0 from the recalculate button lands in this first branch, so the
            // screen goes back to the level 1 colours.
            value!! <= 16.0 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_1))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_1))
                // Every level changes the same three views together: the value text colour, the
                // indicator bar and the recalculate button's border.
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_01)
            }
            value <= 16.9 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_2))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_2))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_02)
            }
            value <= 18.4 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_3))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_3))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_03)
            }
            value <= 24.9 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_4))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_4))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_04)
            }
            value <= 29.9 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_5))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_5))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_05)
            }
            value <= 34.9 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_6))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_6))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_06)
            }
            value <= 39.9 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_7))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_7))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_07)
            }
            // Values of 40.0 and above take the eighth and last level.
            value >= 40.0 -> {
                fragment.dataBinding.tvBmiValue.setTextColor(fragment.resources.getColor(R.color.color_level_8))
                fragment.dataBinding.levelIndicator.setBackgroundColor(fragment.resources.getColor(R.color.color_level_8))
                fragment.dataBinding.tvRecalculate.setBackgroundResource(R.drawable.border_tv_recalculate_level_08)
            }
        }
    }
}
