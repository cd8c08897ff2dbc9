/*
 * Defines the shared tapView and startMain helpers and a test that walks MainActivity's four
 * bottom tabs. Each tap must move the nav controller to the tab's fragment and update the title,
 * the tab text colours, the tab icon and the History link, which shows only on the tracker. The
 * test ends by checking that AppUtils passes a caller's bundle on, both to a nav destination and
 * to a started activity.
 */
package com.solvatra.heartmonitor.mytracker.main

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Advances the main looper 400 ms before clicking so work due by then has run, then idles until
 * the work the click posted is done.
 */
fun tapView(v: View) {
    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
    v.performClick()
    shadowOf(getMainLooper()).idle()
}

/**
 * Idles once after setup so work posted while the activity was created has run before the test
 * reads the screen.
 */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    .also { shadowOf(getMainLooper()).idle() }

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @After fun tearDown() = resetAppState()

    @Test fun `each tab switches destination, title, colour and icon, History opens from the tracker`() {
        val act = startMain()
        assertEquals(R.id.fragment_tracker, act.navController.currentDestination!!.id)
        assertEquals("Tracker", act.findViewById<TextView>(R.id.tv_title_main).text)
        // Each row holds the tab button, the destination id, the title and the expected icon; the
        // mixed types make each row a List<Any>, hence the Int cast below.
        val tabs = listOf(
            listOf(R.id.ll_info, R.id.fragment_info, "Info & knowledge", R.drawable.ic_info_01),
            listOf(R.id.ll_bmi, R.id.fragment_bmi, "BMI calculator", R.drawable.ic_bmi_01),
            listOf(R.id.ll_settings, R.id.fragment_settings, "Settings", R.drawable.ic_settings_01),
            listOf(R.id.ll_tracker, R.id.fragment_tracker, "Tracker", R.drawable.ic_tracker_01),
        )
        val texts = listOf(R.id.tv_info, R.id.tv_bmi, R.id.tv_settings, R.id.tv_tracker)
        val icons = listOf(R.id.iv_info, R.id.iv_bmi, R.id.iv_settings, R.id.iv_tracker)
        val history = act.findViewById<TextView>(R.id.tv_history)
        tabs.forEachIndexed { i, (ll, dest, title, icon) ->
            tapView(act.findViewById(ll as Int))
            assertEquals(dest, act.navController.currentDestination!!.id)
            assertEquals(title, act.findViewById<TextView>(R.id.tv_title_main).text)
            // Only the tapped tab's text takes activeColor; the other three take inactiveColor.
            assertEquals(texts.map { if (it == texts[i]) act.activeColor else act.inactiveColor },
                texts.map { act.findViewById<TextView>(it).currentTextColor })
            // createdFromResId gives the drawable resource the icon was last set from.
            assertEquals(icon, shadowOf(act.findViewById<ImageView>(icons[i]).drawable).createdFromResId)
            // History is visible only on the tracker destination.
            assertEquals(if (dest == R.id.fragment_tracker) View.VISIBLE else View.GONE, history.visibility)
        }
        tapView(history)
        assertEquals(HistoryActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        // the bundle a caller gives reaches the screen opened
        AppUtils.openMainScreen(act, R.id.fragment_info, bundleOf("panel" to 3))
        assertEquals(3, act.navController.currentBackStackEntry!!.arguments!!.getInt("panel"))
        AppUtils.startBaseScreen(act, HistoryActivity::class.java, bundleOf("from" to "main"))
        assertEquals("main", shadowOf(act).nextStartedActivity.getStringExtra("from"))
    }
}
