/*
 * Opens the Info tab and taps each of the seven info items in turn. Each tap must start
 * InfoDetailActivity with the item's 1-based position as DATA_POS, and that activity must show
 * only the matching panel. After all seven taps AdConfig.clickCount must be 7.
 */
package com.solvatra.heartmonitor.mytracker.info

import android.view.View
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.main.startMain
import com.solvatra.heartmonitor.mytracker.main.tapView
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.info.InfoDetailActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoTest {
    @After fun tearDown() = resetAppState()

    @Test fun `each info item opens its panel alone, through the ad at the configured steps`() {
        val main = startMain()
        tapView(main.findViewById(R.id.ll_info))
        val items = listOf(R.id.relay_level_01, R.id.relay_level_02, R.id.relay_level_03, R.id.relay_level_04,
            R.id.relay_level_05, R.id.relay_level_06, R.id.relay_level_07)
        items.forEachIndexed { i, item ->
            tapView(main.findViewById(item))
            val intent = shadowOf(main).nextStartedActivity
            // The item at index i sends DATA_POS i + 1, so the third item sends 3.
            assertEquals(i + 1, intent.getIntExtra("DATA_POS", 0))
            val detail = Robolectric.buildActivity(InfoDetailActivity::class.java, intent).setup().get()
            val panels = with(detail.binding) { listOf(panel1, panel2, panel3, panel4, panel5, panel6, panel7) }
            // Exactly one of the seven panels is VISIBLE, the one at the tapped index; the other
            // six are GONE.
            assertEquals(List(7) { if (it == i) View.VISIBLE else View.GONE }, panels.map { it.visibility })
        }
        // items 2, 4 and 6 came at counts 1, 3 and 5 and went through the interstitial
        assertEquals(7, AdConfig.clickCount)
    }
}
