/*
 * Shows a three-page onboarding pager with margin and depth effects, then opens MainActivity after
 * setting dataManager.intentMain to true. The page-change callback keeps currentPage in step with
 * the pager and restyles the Next button, dots, Back and Skip for each page. The Next and Back
 * click handlers read currentPage to move one page either way. All of this is set up in
 * setupObservers, while prepare only colours the status bar.
 */
package com.solvatra.heartmonitor.mytracker.ui.tutorial

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.databinding.ActivityTutorialBinding
import com.solvatra.heartmonitor.mytracker.setOnClickAction
import com.solvatra.heartmonitor.mytracker.startBaseScreen
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity

class TutorialActivity : BaseActivity<TutorialViewModel, ActivityTutorialBinding>() {

    /**
     * Assigned in setupObservers; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: TutorialPagerAdapter
    /**
     * Filled in setupObservers; another call would append three more pages.
     */
    val guideItems: ArrayList<GuideItem> = ArrayList()

    /**
     * Index of the selected page, written only by the page-change callback and read by the Next
     * and Back handlers.
     */
    var currentPage = 0


    override fun setupObservers() {

        guideItems.add(
            GuideItem(
                R.drawable.guide_1,
                resources.getString(R.string.blood_pressure_tool),
                resources.getString(R.string.you_can_track_the_blood_pressure)
            )
        )
        guideItems.add(
            GuideItem(
                R.drawable.guide_2,
                resources.getString(R.string.graph_and_health_eport),
                resources.getString(R.string.see_the_change_of_your_health)
            )
        )
        guideItems.add(
            GuideItem(
                R.drawable.guide_3,
                resources.getString(R.string.blood_pressure_information),
                resources.getString(R.string.give_you_useful_knowledge_about_blood_pressure)
            )
        )

        // The adapter gets this list, so the order of the adds above is the page order.
        adapter = TutorialPagerAdapter(guideItems, this)
        binding.viewPager.adapter = adapter
        // With clipping off, neighbouring pages shifted by the transformers can draw outside the
        // pager's padding.
        binding.viewPager.clipToPadding = false
        binding.viewPager.clipChildren = false
        // A limit of 3 on each side covers all three pages, so none are rebuilt while swiping;
        // child 0 is the pager's internal RecyclerView, whose overscroll mode is set next.
        binding.viewPager.offscreenPageLimit = 3
        (binding.viewPager.getChildAt(0)).overScrollMode = View.OVER_SCROLL_ALWAYS

        val compositePageTransformer = CompositePageTransformer()
        // Transformers run in the order added: the 100 px margin shift first, then the depth scale
        // and fade.
        compositePageTransformer.addTransformer(MarginPageTransformer(100))
        compositePageTransformer.addTransformer(DepthPageTransformer)
        binding.viewPager.setPageTransformer(compositePageTransformer)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onPageSelected(position: Int) {
                // Positions outside 0..2 match no branch and leave the controls as they were.
                when (position) {
                    0 -> {
                        binding.tvNext.text = resources.getString(R.string.next)
                        binding.tvNext.setTextColor(Color.parseColor("#0069C8"))
                        binding.tvNext.background = null
                        binding.tvBack.visibility = View.GONE
                        binding.dot1.setImageResource(R.drawable.ic_dot_01)
                        binding.dot2.setImageResource(R.drawable.ic_dot_02)
                        binding.dot3.setImageResource(R.drawable.ic_dot_02)
                        binding.tvSkip.visibility = View.VISIBLE
                        currentPage = 0
                    }
                    1 -> {
                        binding.tvNext.text = resources.getString(R.string.next)
                        binding.tvNext.setTextColor(Color.parseColor("#0069C8"))
                        binding.tvNext.background = null
                        binding.tvBack.visibility = View.VISIBLE
                        binding.dot1.setImageResource(R.drawable.ic_dot_02)
                        binding.dot2.setImageResource(R.drawable.ic_dot_01)
                        binding.dot3.setImageResource(R.drawable.ic_dot_02)
                        binding.tvSkip.visibility = View.VISIBLE
                        currentPage = 1
                    }
                    // tvBack visibility isn't changed here, so it keeps the state set on page 1.
                    2 -> {
                        binding.tvNext.text = resources.getString(R.string.let_start)
                        binding.tvNext.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.tvNext.background =
                            resources.getDrawable(R.drawable.border_let_start)
                        binding.dot1.setImageResource(R.drawable.ic_dot_02)
                        binding.dot2.setImageResource(R.drawable.ic_dot_02)
                        binding.dot3.setImageResource(R.drawable.ic_dot_01)
                        binding.tvSkip.visibility = View.INVISIBLE
                        currentPage = 2
                    }
                }
            }

        })
        // On the last page Next finishes onboarding; intentMain = true makes SplashActivity open
        // MainActivity on later launches.
        binding.tvNext.setOnClickAction {
            when (currentPage) {
                0 -> binding.viewPager.setCurrentItem(currentPage + 1)
                1 -> binding.viewPager.setCurrentItem(currentPage + 1)
                2 -> {
                    dataManager.intentMain = true
                    startBaseScreen(MainActivity::class.java)
                    finish()
                }
            }
        }
        // Page 0 has no case, matching Back being hidden there.
        binding.tvBack.setOnClickAction {
            when (currentPage) {
                1 -> binding.viewPager.setCurrentItem(currentPage - 1)
                2 -> binding.viewPager.setCurrentItem(currentPage - 1)
            }
        }
        // Skip does the same as Next on the last page, from any page.
        binding.tvSkip.setOnClickAction {
            dataManager.intentMain = true
            startBaseScreen(MainActivity::class.java)
            finish()

        }
    }

    override fun getViewModelClass() = TutorialViewModel::class.java
    override fun getLayoutId(): Int = R.layout.activity_tutorial

    override fun prepare() {
        // This local shadows Activity.window, so the null check guards a missing window.
        val window: Window? = window
        if (window != null) {
            // statusBarColor takes effect only with that flag set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.color_F5F5F5)
        }
    }

    override fun setupViews() {

    }

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {}

}
