/*
 * Collects free-text feedback and hands it to an email app. setupViews shows a banner ad only when
 * the network is up and banners are enabled in AdConfig. setupObservers sets up the shared toolbar
 * for this screen, wires Send to check the text and open a chooser for a mailto intent, and wires
 * the back arrow to close the screen.
 */
package com.solvatra.heartmonitor.mytracker.ui.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.ActivityFeedbackBinding
import com.solvatra.heartmonitor.mytracker.isNetworkConnected
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.utils.AdConfig

class FeedbackActivity : BaseActivity<FeedbackViewModel, ActivityFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun getViewModelClass(): Class<FeedbackViewModel> = FeedbackViewModel::class.java

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {
    }

    override fun prepare() {
        // do nothing
    }

    override fun setupViews() {
        // Both checks must pass; otherwise the ad container is collapsed so it takes no space.
        if (isNetworkConnected(this) && AdConfig.bannerEnabled) {
            binding.adContainer.visibility = View.VISIBLE
            com.ads.control.admob.AdmobManager.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            binding.adContainer.visibility = View.GONE
        }
    }

    override fun setupObservers() {
        binding.toolbarFeedback.findViewById<TextView>(R.id.tv_history).visibility =
            View.GONE
        binding.toolbarFeedback.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        binding.toolbarFeedback.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.feedback)

        binding.tvSend.setOnClickAction {
            val strFeedback: String = binding.edtFeedback.text.toString()
            // Only an exactly empty field is rejected; text made only of spaces is still sent.
            if (strFeedback == "") {
                Toast.makeText(
                    this,
                    getString(R.string.this_field_must_not_be_blank),
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickAction
            }

            val to = "feedback@app.example"
            // The body is percent-encoded so line breaks, ampersands and question marks in the
            // feedback do not split the mailto query.
            val uri =
                Uri.parse("mailto:$to?subject=Feedback to Blood Pressure&body=${Uri.encode(strFeedback)}")
            val emailIntent =
                Intent(Intent.ACTION_SENDTO)
            emailIntent.data = uri
            startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }

        binding.toolbarFeedback.findViewById<ImageView>(R.id.iv_back).setOnClickAction { finish() }
    }


    override fun onBackPressed() {
        finish()
    }
}
