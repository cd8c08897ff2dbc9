/*
 * Checks the Tracker tab of the main screen: its statistics card, arrow navigation, chart, record
 * list, and the screens and counters its buttons drive. Records go into the database before Main
 * is built. tracker then finds the fragment inside the nav host and waits for the asynchronous
 * load. The assertions read the fragment's bindings, its adapter and its data manager, plus the
 * AdConfig counter.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.idleUntil
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.edit.EditActivity
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker.TrackerFragment
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackerTest {
    @After
    fun tearDown() = resetAppState()

    /** Main's nav host starts on the Tracker tab; waits for its list to load [count] records. */
    private fun tracker(count: Int): Pair<MainActivity, TrackerFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_fragment) as NavHostFragment
        // single() fails unless the host holds exactly the one start fragment.
        val tracker = host.childFragmentManager.fragments.single() as TrackerFragment
        // For count 0 the row count holds from the start, so the hidden progress bar is what makes
        // the wait last until loading ends.
        idleUntil { tracker.adapter!!.itemCount == count && tracker.dataBinding.progressBar.visibility == View.GONE }
        return main to tracker
    }

    private fun TrackerFragment.card() = with(dataBinding) {
        // Filter name, then systolic, diastolic and pulse, such as "Max 150 85 90".
        listOf(tvFilter, tvSystolic, tvDiastolic, tvHeartRate).joinToString(" ") { it.text }
    }

    @Test
    fun trackerShowsRecordsAndOpensScreens() {
        dao().insert(record(130, 85, 70, "05/03/2024", "14:05"))
        dao().insert(record(150, 60, 90, "20/02/2024", "09:30"))
        dao().insert(record(110, 70, 80, "01/01/2024", "08:00"))
        val (main, tracker) = tracker(3)
        // Each column is maximised on its own: 150 comes from the 20/02 record but 85 from the
        // 05/03 one.
        assertEquals("Max 150 85 90", tracker.card())
        // Three records keep view more hidden; the next test shows it at four.
        assertEquals(View.GONE, tracker.dataBinding.viewMore.visibility)

        click(tracker.dataBinding.llAdd)
        assertEquals(NewRecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // One add click brings both createRecord and the interstitial counter to 1.
        assertEquals(1, tracker.dataManager.createRecord)
        assertEquals(1, AdConfig.interstitialCounter)

        click(tracker.dataBinding.llHistory)
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val rv = tracker.dataBinding.rvRecords
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        // Row 0 holds the newest record, as the date and time in the extras show.
        click(rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_edit))
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        assertEquals("screen_tracker", edit.getStringExtra("SCREEN_TRACKER"))
        assertEquals(0, edit.getIntExtra("POS_RECORD_TRACKER", -1))
        assertEquals("05/03/2024 14:05", edit.getParcelableExtra<BloodPressureRecord>("USER_RECORD_TRACKER")!!.let { "${it.date} ${it.time}" })
    }

    @Test
    fun noRecordsShowZerosAndFourShowViewMore() {
        val (_, empty) = tracker(0)
        assertEquals("Max 0 0 0", empty.card())
        // Back from Max wraps round to Latest.
        click(empty.dataBinding.ivBack)
        assertEquals("Latest 0 0 0", empty.card())
        // With no records the chart's x axis ends at 0.
        assertEquals(0f, empty.dataBinding.chart.xAxis.axisMaximum, 0f)
        // Dates run from 01/01/2024 to 04/01/2024; a second Main is built so the list loads all
        // four.
        repeat(4) { dao().insert(record(120, 80, 60, "0${it + 1}/01/2024", "10:00")) }
        assertEquals(View.VISIBLE, tracker(4).second.dataBinding.viewMore.visibility)
    }

    /** Add counts clicks; the first add stores its time, later adds keep it; the 7-day flags hold only within that week. */
    @Test
    fun addCountsMilestonesAndShowsTheInterstitialAtItsPositions() {
        val (main, tracker) = tracker(0)
        val prefs = tracker.dataManager
        // Starting at 2 makes this click the third add, which sets the 3-day flag.
        prefs.createRecord = 2
        AdConfig.interstitialCounter = 1
        val before = System.currentTimeMillis()
        click(tracker.dataBinding.llAdd)
        val first = prefs.createTime
        // The first add stores the current time.
        assertTrue(first in before..System.currentTimeMillis())
        assertEquals(NewRecordActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(2, AdConfig.interstitialCounter)
        assertEquals(3, prefs.createRecord)
        assertTrue(prefs.isPushEventCreate3Day)
        // The pause makes any rewrite of createTime give a different value, so the equality below
        // shows the second add kept it.
        Thread.sleep(5)
        click(tracker.dataBinding.llAdd)
        assertEquals(first, prefs.createTime)
        // Moves the stored time eight days back (86400000 ms a day), outside the 7-day window, so
        // the fifth add leaves the 5-day flag false.
        prefs.createTime -= 8 * 86400000L
        click(tracker.dataBinding.llAdd)
        assertEquals(5, prefs.createRecord)
        assertFalse(prefs.isPushEventCreate5Day)
    }

    /**
     * Eleven records, stored out of order: the arrows step max, min, average (rounded), latest
     * (newest by date, then time) and wrap both ways; the chart and labels hold the ten newest,
     * oldest first; the list is newest first.
     */
    @Test
    fun statisticsChartAndListFollowTheRecords() {
        dao().insert(record(130, 85, 99, "05/03/2024", "14:05"))
        dao().insert(record(110, 58, 62, "05/03/2024", "09:30"))
        dao().insert(record(150, 95, 90, "20/02/2024", "14:05"))
        dao().insert(record(120, 80, 70, "01/01/2024", "08:00"))
        for (day in 16 downTo 10) dao().insert(record(101, 60, 60, "$day/12/2023", "10:00"))
        val (_, tracker) = tracker(11)
        // Max is 150, 95, 99; min is 101, 58, 60. The average systolic is 1217/11 = 110.6, rounded
        // to 111, while 738/11 = 67.1 and 741/11 = 67.4 both give 67. Latest is 05/03 at 14:05,
        // which beats 09:30 on the same day.
        val steps = listOf("Max 150 95 99", "Min 101 58 60", "Average 111 67 67", "Latest 130 85 99")
        // Five forward clicks pass all four filters and wrap to Max, leaving the card on Min.
        for (i in 0..4) {
            assertEquals(steps[i % 4], tracker.card())
            click(tracker.dataBinding.ivNext)
        }
        // From Min, back steps to Max, wraps to Latest, then goes to Average.
        for (i in listOf(0, 3, 2)) {
            click(tracker.dataBinding.ivBack)
            assertEquals(steps[i], tracker.card())
        }
        assertEquals(View.VISIBLE, tracker.dataBinding.viewMore.visibility)
        assertEquals("05/03/2024 14:05,05/03/2024 09:30,20/02/2024 14:05",
            tracker.adapter!!.itemList.take(3).joinToString(",") { "${it.date} ${it.time}" })

        val chart = tracker.dataBinding.chart
        // BarData keeps its sets in a field read by reflection; set 0 holds systolic and set 1
        // diastolic.
        @Suppress("UNCHECKED_CAST")
        val sets = BarData::class.java.getDeclaredField("dataSets").apply { isAccessible = true }.get(chart.data) as List<IBarDataSet>
        // The oldest record, 10/12, falls outside the ten newest, leaving six 101 values then the
        // four later records in time order.
        assertEquals(List(6) { 101f } + listOf(120f, 150f, 110f, 130f), (0 until 10).map { sets[0].getEntryForIndex(it).y })
        assertEquals(List(6) { 60f } + listOf(80f, 95f, 58f, 85f), (0 until 10).map { sets[1].getEntryForIndex(it).y })
        assertEquals(10, sets[1].entryCount)
        // Bars sit at index + 0.3 for systolic and index + 0.7 for diastolic, compared after
        // scaling by ten and rounding.
        for (k in 0..1) assertEquals((0 until 10).map { it * 10 + 3 + 4 * k }, (0 until 10).map { Math.round(sets[k].getEntryForIndex(it).x * 10) })
        assertEquals(10f, chart.xAxis.axisMaximum, 1e-4f)
        // Label i is the date of bar i, so both 05/03 bars share a label.
        assertEquals((11..16).map { "$it/12/2023" } + listOf("01/01/2024", "20/02/2024", "05/03/2024", "05/03/2024"),
            (0 until 10).map { chart.xAxis.valueFormatter.getFormattedValue(it.toFloat()) })
    }
}
