/*
 * Hosts a two-page pager, calculator at 0 and result at 1, and turns its paging off through
 * setPagingEnabled(false), so pages change only from code. The button goes through
 * CalculateToggleListener, which reads and flips nextShowsResult, while BMICalculatorFragment
 * moves the pager through the shared companion reference.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi

import androidx.viewpager.widget.ViewPager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.FragmentBmiBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment

class BMIFragment : BaseFragment<BMIViewModel, FragmentBmiBinding>() {
    companion object{
        /**
         * Set in setupViews to the bound pager; it stays null until then, so callers using ?. do
         * nothing before that.
         */
        var viewPager: ViewPager? = null
    }
    /**
     * True means the next button click shows the result page; each click inverts it.
     */
    var nextShowsResult = true
    override fun getViewModelClass(): Class<BMIViewModel> {
        return BMIViewModel::class.java
    }

    override fun getResourceLayout(): Int
        = R.layout.fragment_bmi

    override fun setupData() {

    }

    override fun setupViews() {
        val bmiPagerAdapter = BMIPagerAdapter(childFragmentManager)
        viewPager = dataBinding.viewPager
        dataBinding.viewPager.adapter=bmiPagerAdapter

        dataBinding.viewPager.addOnPageChangeListener(PageChangeListener())
        //Khong cho flip
        dataBinding.viewPager.setPagingEnabled(false)
        //set hanh dong cho cac nut
        dataBinding.btnCalculator.setOnClickListener(CalculateToggleListener(this))

    }
    class PageChangeListener : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(arg0: Int) {

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }
        override fun onPageSelected(arg0: Int) {

        }
    }
}
