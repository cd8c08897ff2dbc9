/*
 * Hosts the main screen: a navigation host, a four-tab bottom bar, a toolbar and an optional
 * banner. setupViews resolves the tab colors and gets the NavController. setupObservers gives each
 * tab and the toolbar history link a NavItemClickListener, which restyles the bar and switches
 * screens. The activity tracks the shown destination id for navigateTo and forwards results to the
 * last fragment whose view was created. Back presses either end the process or show a
 * RatingDialog, based on values in the "data" preferences.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.ads.control.admob.AdmobManager
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.AppUtils.setOnClickAction
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.ActivityMainBinding
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlin.system.exitProcess

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>(),
    NavController.OnDestinationChangedListener {

    /**
     * Set in setupViews from the NavHostFragment; as a lateinit property it throws if used before
     * that.
     */
    lateinit var navController: NavController
    /**
     * Set by onFragmentViewCreated; activity and permission results are forwarded here, so one
     * arriving before any fragment view exists throws.
     */
    lateinit var currentFragment: BaseFragment<*, *>

    /**
     * Filled by RatingDialogActions.requestReview; ReviewInfoCompleteListener reads it and stores
     * the obtained ReviewInfo in reviewInfo.
     */
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    /**
     * Resolved color ints, not resource ids, which NavItemClickListener hands to setTabTextColors;
     * they must be set before any tab is clicked.
     */
    var activeColor: Int = 0
    var inactiveColor: Int = 0

    /**
     * Destination last shown, -1 until first reported; onDestinationChanged and navigateTo update
     * it and navigateTo pops up to it.
     */
    var currentDestinationId: Int = -1

    override fun getViewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun prepare() {
    }

    companion object {
        /**
         * Both helpers take values in bar order (tracker, info, bmi, settings); the text colors
         * are already resolved ints given straight to setTextColor.
         */
        fun setTabIcons(
            activity: MainActivity,
            trackerResId: Int,
            infoResId: Int,
            bmiResId: Int,
            settingsResId: Int
        ) {
            activity.binding.navBottom.findViewById<ImageView>(R.id.iv_tracker).setImageResource(trackerResId)
            activity.binding.navBottom.findViewById<ImageView>(R.id.iv_info).setImageResource(infoResId)
            activity.binding.navBottom.findViewById<ImageView>(R.id.iv_bmi).setImageResource(bmiResId)
            activity.binding.navBottom.findViewById<ImageView>(R.id.iv_settings).setImageResource(settingsResId)
        }

        fun setTabTextColors(
            activity: MainActivity,
            trackerColorId: Int,
            infoColorId: Int,
            bmiColorId: Int,
            settingsColorId: Int
        ) {
            activity.binding.navBottom.findViewById<TextView>(R.id.tv_tracker).setTextColor(trackerColorId)
            activity.binding.navBottom.findViewById<TextView>(R.id.tv_info).setTextColor(infoColorId)
            activity.binding.navBottom.findViewById<TextView>(R.id.tv_bmi).setTextColor(bmiColorId)
            activity.binding.navBottom.findViewById<TextView>(R.id.tv_settings).setTextColor(settingsColorId)
        }
    }

    override fun setupViews() {
        activeColor = getColor(R.color.color_0069C8)
        inactiveColor = getColor(R.color.color_8FA8BE)

        binding.toolbar.findViewById<TextView>(R.id.tv_title_main).visibility = View.VISIBLE

        binding.toolbar.findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        binding.toolbar.findViewById<TextView>(R.id.tv_title_detail).visibility = View.GONE

        val hostFragment =
            supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment
        navController = hostFragment.navController
        // Also reports the current destination right away if the back stack is not empty
        navController.addOnDestinationChangedListener(this)

        // The banner is requested only with a network and AdConfig allowing it; otherwise its view
        // is GONE so it takes no space.
        if (AppUtils.isNetworkConnected(this) && AdConfig.bannerEnabled) {
            AdmobManager.getInstance().loadBanner(
                this,
                getString(R.string.banner),
            )
            binding.bannerAd.visibility = View.VISIBLE
        } else {
            binding.bannerAd.visibility = View.GONE
        }
    }

    override fun setupObservers() {
        // Indexes 0 to 3 match the bar order that NavItemClickListener switches on; index 4, the
        // toolbar history link, opens HistoryActivity instead of a tab.
        val llTrackerNav = binding.navBottom.findViewById<LinearLayout>(R.id.ll_tracker)
        llTrackerNav.setOnClickAction(
            NavItemClickListener(
                0,
                this
            )
        )
        val llInfoNav = binding.navBottom.findViewById<LinearLayout>(R.id.ll_info)
        llInfoNav.setOnClickAction(
            NavItemClickListener(
                1,
                this
            )
        )
        val llBmiNav = binding.navBottom.findViewById<LinearLayout>(R.id.ll_bmi)
        llBmiNav.setOnClickAction(
            NavItemClickListener(
                2,
                this
            )
        )
        val llSettingsNav = binding.navBottom.findViewById<LinearLayout>(R.id.ll_settings)
        llSettingsNav.setOnClickAction(
            NavItemClickListener(
                3,
                this
            )
        )


        val tvHistory = binding.toolbar.findViewById<TextView>(R.id.tv_history)
        tvHistory.setOnClickAction(
            NavItemClickListener(
                4,
                this
            )
        )
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        currentDestinationId = destination.id
    }

    override fun onNavigateUp(): Boolean {
        currentFragment
        return false
    }

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {
        currentFragment = fragment
    }

    /**
     * Once "rated" is true, back always finishes every activity in the task and kills the process.
     */
    override fun onBackPressed() {
        val sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
        val status = sharedPreferences.getBoolean("rated", false)
        if (status) {
            finishAffinity()
            exitProcess(0)
        } else {
            val sharedPref = getSharedPreferences("data", MODE_PRIVATE)
            // counts defaults to 1 and is raised by RatingDialogActions.onRateLater; e.g. the
            // first back press shows the dialog, while after Rate later at 4 the stored 5 takes
            // the else branch and exits without asking.
            val counts = sharedPref.getInt("counts", 1)

            when (counts) {
                1, 2, 3, 4, 6, 8, 10 -> {
                    val ratingDialog = RatingDialog(this)
                    ratingDialog.setListener(
                        RatingDialogActions(
                            ratingDialog,
                            this
                        )
                    )
                    // show() throws BadTokenException when the window is no longer valid; catching
                    // it keeps back from crashing and leaves the app open.
                    try {
                        ratingDialog.show()
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    }
                }
                else -> {
                    finishAffinity()
                    exitProcess(0)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun navigateTo(
        destination: Int,
        args: Bundle? = null,
        isNegativeAnim: Boolean = false
    ) {
        // This local shadows the field: the comparison uses the controller's destination, while
        // the pop-up target uses the field.
        val currentDestinationId = navController.currentDestination?.id
        // Pop up to the last destination (inclusive) unless moving to another destination with the flag set
        val popUpTo: Int
        val popUpToInclusive: Boolean
        // Example: at tracker, navigateTo(info, isNegativeAnim = true) pops nothing and stacks
        // info over tracker; with the flag false tracker is popped inclusively and info replaces
        // it. Navigating to the current destination takes the else branch whatever the flag.
        if (currentDestinationId != destination && isNegativeAnim) {
            popUpTo = -1
            popUpToInclusive = false
        } else {
            popUpTo = this.currentDestinationId
            popUpToInclusive = true
        }

        val navOptionsBuilder = NavOptions.Builder()
        navOptionsBuilder.setPopUpTo(popUpTo, popUpToInclusive)
        val navOptions = navOptionsBuilder.build()

        navController.navigate(destination, args, navOptions)

        // Stored here as well as in onDestinationChanged so the next call pops this destination.
        this.currentDestinationId = destination
    }
}
