/*
 * Shows the BMI result page. It listens to the app-wide BMI value and title held on App. Its
 * recalculate button clears them and sends the pager back to its first page.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result

import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiResultBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.BMIFragment

class BmiResultFragment : BaseFragment<BmiResultViewModel, FragmentBmiResultBinding>() {

    override fun getViewModelClass(): Class<BmiResultViewModel> {
        return BmiResultViewModel::class.java
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_bmi_result
    }

    override fun setupViews() {
        AppUtils.setOnClickAction(dataBinding.tvRecalculate) {
            // viewPager is nullable, so when no pager is set the page switch is skipped, but the
            // reset below still runs.
            BMIFragment.viewPager?.setCurrentItem(0)
            App.getInstance().bmiValue.value = 0.0
            App.getInstance().title.value = ""
            App.getInstance().subtitle.value = ""
        }
        // Both observers use this fragment as lifecycle owner. The title observer in turn rebinds
        // the subtitle observer.
        App.getInstance().title.observe(this, BmiTextObserver(this))
        App.getInstance().bmiValue.observe(this, BmiLevelObserver(this))

    }


    override fun setupData() {

    }
}
