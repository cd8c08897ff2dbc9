/*
 * Shows the info detail screen for one topic. The toolbar is set to a back button with a detail
 * title, and a banner is loaded when allowed. The "DATA_POS" extra picks which of seven panels is
 * visible. Positions come from InfoFragment taps, either directly or through InfoAdCallback after
 * an ad closes.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ads.control.admob.AdmobManager
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.ActivityDetailInfoNewBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

class InfoDetailActivity : BaseActivity<InfoViewModel, ActivityDetailInfoNewBinding>() {
    override fun getViewModelClass(): Class<InfoViewModel> {
        return InfoViewModel::class.java
    }
    override fun prepare() {

    }

    override fun getLayoutId(): Int {
       return R.layout.activity_detail_info_new
    }

    /**
     * Tapping the back icon closes this activity and returns to the info list.
     */
    override fun setupObservers() {
        AppUtils.setOnClickAction(binding.toolbar.findViewById<ImageView>(R.id.iv_back)){
            finish()
        }
    }
    override fun setupViews() {
        // The shared toolbar layout carries several title views. Only the back icon and the detail
        // title stay visible, and the detail title shows the back string.
        binding.toolbar.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        binding.toolbar.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
        binding.toolbar.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        binding.toolbar.findViewById<TextView>(R.id.tv_title_main).visibility = View.GONE
        binding.toolbar.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        binding.toolbar.findViewById<TextView>(R.id.tv_title_detail).visibility = View.VISIBLE
        binding.toolbar.findViewById<TextView>(R.id.tv_title_detail).text = getString(R.string.back)

        val isNetworkConnected = AppUtils.isNetworkConnected(this)
        // The banner needs both a network connection and AdConfig.bannerEnabled. When either is
        // missing, the container is set to GONE so it takes no space.
        val shouldShowAdContainer = isNetworkConnected && AdConfig.bannerEnabled

        if (shouldShowAdContainer) {
            binding.adContainer.visibility = View.VISIBLE
            AdmobManager.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            binding.adContainer.visibility = View.GONE
        }
        try {
            // A missing extra defaults to 1, so panel 1 shows. A position outside 1 to 7 matches
            // no branch and leaves the panels as the layout declares them.
            when (intent.getIntExtra("DATA_POS", 1)) {
                1 -> setPanelVisibility(View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE)
                2 -> setPanelVisibility(View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE)
                3 -> setPanelVisibility(View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE,View.GONE)
                4 -> setPanelVisibility(View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE,View.GONE)
                5 -> setPanelVisibility(View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE,View.GONE)
                6 -> setPanelVisibility(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE,View.GONE)
                7 -> setPanelVisibility(View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.GONE,View.VISIBLE)
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the seven panels in order from the seven arguments. Every caller above passes exactly
     * one VISIBLE, so one topic shows at a time.
     */
    fun setPanelVisibility(
        visibility1: Int,
        visibility2: Int,
        visibility3: Int,
        visibility4: Int,
        visibility5: Int,
        visibility6: Int,
        visibility7: Int
    ) {
        binding.panel1.visibility = visibility1
        binding.panel2.visibility = visibility2
        binding.panel3.visibility = visibility3
        binding.panel4.visibility = visibility4
        binding.panel5.visibility = visibility5
        binding.panel6.visibility = visibility6
        binding.panel7.visibility = visibility7
    }

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {
    }
}
