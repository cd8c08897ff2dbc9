/*
 * Handles clicks on the bottom tabs and the toolbar history link, chosen by the index given in
 * MainActivity.setupObservers. For tabs 0 to 3 it restyles the whole bar through MainActivity's
 * companion helpers, sets the toolbar title, shows the history link only on the tracker tab, then
 * opens the tab's fragment through AppUtils.openMainScreen. Index 4 starts HistoryActivity and
 * leaves the bar untouched; any other index does nothing.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import android.view.View
import android.widget.TextView
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity

/**
 * Implements (View) -> Unit so it can be passed to setOnClickAction; each clickable view gets its
 * own instance with a fixed index.
 */
class NavItemClickListener(private val index: Int, private val activity: MainActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        when (index) {
            0 -> {
                // Colors are read from the activity at click time, after setupViews resolved them;
                // the selected tab gets activeColor and the other three inactiveColor.
                val activeColor = activity.activeColor
                val inactiveColor = activity.inactiveColor

                MainActivity.setTabTextColors(
                    activity,
                    activeColor,
                    inactiveColor,
                    inactiveColor,
                    inactiveColor
                )

                // Every branch follows one icon pattern: the _01 drawable for the selected tab,
                // _02 for the rest, in tracker, info, bmi, settings order.
                MainActivity.setTabIcons(
                    activity,
                    R.drawable.ic_tracker_01,
                    R.drawable.ic_info_02,
                    R.drawable.ic_bmi_02,
                    R.drawable.ic_settings_02
                )

                activity.binding.toolbar.findViewById<TextView>(R.id.tv_title_main).text =
                    activity.getString(R.string.tracker)
                // Each of the four tab branches sets this visibility, so switching tabs resets it:
                // visible only for tracker, gone for the others.
                activity.binding.toolbar.findViewById<TextView>(R.id.tv_history).visibility =
                    View.VISIBLE

                AppUtils.openMainScreen(activity, R.id.fragment_tracker)
            }
            1 -> {
                val inactiveColor = activity.inactiveColor
                MainActivity.setTabTextColors(
                    activity,
                    inactiveColor,
                    activity.activeColor,
                    inactiveColor,
                    inactiveColor
                )

                MainActivity.setTabIcons(
                    activity,
                    R.drawable.ic_tracker_02,
                    R.drawable.ic_info_01,
                    R.drawable.ic_bmi_02,
                    R.drawable.ic_settings_02
                )

                activity.binding.toolbar.findViewById<TextView>(R.id.tv_title_main).text =
                    activity.getString(R.string.info_knowledge)
                activity.binding.toolbar.findViewById<TextView>(R.id.tv_history).visibility =
                    View.GONE

                AppUtils.openMainScreen(activity, R.id.fragment_info)
            }
            2 -> {
                val inactiveColor = activity.inactiveColor
                MainActivity.setTabTextColors(
                    activity,
                    inactiveColor,
                    inactiveColor,
                    activity.activeColor,
                    inactiveColor
                )
                MainActivity.setTabIcons(
                    activity,
                    R.drawable.ic_tracker_02,
                    R.drawable.ic_info_02,
                    R.drawable.ic_bmi_01,
                    R.drawable.ic_settings_02
                )

                activity.binding.toolbar.findViewById<TextView>(R.id.tv_title_main).text =
                    activity.getString(R.string.bmi_calculator)
                activity.binding.toolbar.findViewById<TextView>(R.id.tv_history).visibility =
                    View.GONE
                AppUtils.openMainScreen(activity, R.id.fragment_bmi)
            }
            3 -> {
                // let only names the activity it here; the colors passed match the pattern of the
                // other branches, with settings active.
                activity.let {
                    val inactiveColor = it.inactiveColor
                    MainActivity.setTabTextColors(
                        it,
                        inactiveColor,
                        inactiveColor,
                        inactiveColor,
                        it.activeColor
                    )
                }
                MainActivity.setTabIcons(
                    activity,
                    R.drawable.ic_tracker_02,
                    R.drawable.ic_info_02,
                    R.drawable.ic_bmi_02,
                    R.drawable.ic_settings_01
                )

                activity.binding.toolbar.findViewById<TextView>(R.id.tv_title_main).text =
                    activity.getString(R.string.setting)
                activity.binding.toolbar.findViewById<TextView>(R.id.tv_history).visibility =
                    View.GONE
                AppUtils.openMainScreen(activity, R.id.fragment_settings)
            }

            4 -> {
                // History opens as a separate activity, so the bar and toolbar title keep the
                // current tab's state.
                AppUtils.startBaseScreen(activity, HistoryActivity::class.java)
            }
        }
    }
}
