/*
 * Lists seven info topics and sends each tap to its detail screen, with an interstitial ad placed
 * in front on some taps. The shared counter AdConfig.clickCount and the cached
 * AdConfig.interstitialAd tie the flow together. setupData preloads an ad, and each tap either
 * shows that ad or opens the detail directly. Each completed tap raises the counter and asks for
 * the next ad.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.info

import android.os.Bundle
import com.ads.control.admob.AdmobManager
import com.ads.control.funtion.AdCompleteCallback
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.FragmentInfoNewBinding
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.gms.ads.interstitial.InterstitialAd

class InfoFragment : BaseFragment<InfoListViewModel, FragmentInfoNewBinding>() {

    /**
     * Loads only when no ad is cached, the device is online and the current count, as text, is
     * listed in interstitialSteps. The ad is stored later, when onAdLoaded is called back.
     */
    fun loadInterstitialAd() {
        if (AdConfig.interstitialAd == null) {
            if (AppUtils.isNetworkConnected(requireContext()) && AdConfig.interstitialSteps.contains(
                    AdConfig.clickCount.toString()
                )
            ) {
                AdmobManager.getInstance().loadInterstitial(
                    requireContext(),
                    getString(R.string.inter_info),
                    object : AdCompleteCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd?) {
                            AdConfig.interstitialAd = interstitialAd
                        }
                    }
                )
            }
        }
    }

    companion object {
        private fun showDetailOrAd(fragment: InfoFragment, index: Int) {
            // Uses the same step test as loading. For example, with steps holding "2", a tap at
            // count 1 opens the detail, raises the count to 2 and preloads an ad, so the next tap
            // goes through that ad.
            if (AdConfig.interstitialSteps.contains(AdConfig.clickCount.toString())) {
                AdmobManager.getInstance().showInterstitialAd(
                    fragment.requireContext(),
                    AdConfig.interstitialAd,
                    InfoAdCallback(fragment, index)
                )
            } else {
                val bundle = Bundle()
                bundle.putInt("DATA_POS", index)
                fragment.openActivity(InfoDetailActivity::class.java, bundle)
                // The counter rises before the reload so that the step check in loadInterstitialAd
                // sees the next count.
                AdConfig.clickCount += 1
                fragment.loadInterstitialAd()
            }
        }
    }

    override fun getViewModelClass(): Class<InfoListViewModel> {
        return InfoListViewModel::class.java
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_info_new
    }

    override fun setupViews() {

        AppUtils.setOnClickAction(dataBinding.relayLevel01) {
            showDetailOrAd(this, 1)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel02) {
            showDetailOrAd(this, 2)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel03) {
            showDetailOrAd(this, 3)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel04) {
            showDetailOrAd(this, 4)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel05) {
            showDetailOrAd(this, 5)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel06) {
            showDetailOrAd(this, 6)
        }
        AppUtils.setOnClickAction(dataBinding.relayLevel07) {
            showDetailOrAd(this, 7)
        }
    }


    override fun setupData() {
        loadInterstitialAd()
    }


}
