/*
 * Checks two rules the new-record and edit forms share: how systolic and diastolic values map to a
 * level, and how picked dates and times are padded. Both tests send the same inputs through both
 * activities, so a rule that changes in only one form fails here. The border walk runs on one
 * activity at a time, dragging from each pair to the next.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.widget.DatePicker
import android.widget.TimePicker
import com.solvatra.heartmonitor.mytracker.databinding.RecordFormBinding
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.edit.EditDateSetListener
import com.solvatra.heartmonitor.mytracker.ui.edit.EditTimeSetListener
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import com.solvatra.heartmonitor.mytracker.ui.new_record.RecordDateSetListener
import com.solvatra.heartmonitor.mytracker.ui.new_record.RecordTimeSetListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordRulesTest {
    @After
    fun tearDown() = resetAppState()

    private fun newRecord() = Robolectric.buildActivity(NewRecordActivity::class.java).setup().get()

    /**
     * The record starts at 50/50, the same wheel values the new-record form opens with.
     */
    private fun edit() = editFrom("TRACKER", record(50, 50, 60, "01/01/2024", "08:00"))

    /** Systolic, diastolic and the level they give, each reached by dragging one or both wheels. */
    private val borders = listOf(119 to 79 to 2, 120 to 79 to 3, 129 to 79 to 3, 130 to 79 to 4, 119 to 80 to 4,
        139 to 89 to 4, 140 to 89 to 5, 140 to 70 to 5, 119 to 90 to 5, 180 to 120 to 5, 181 to 120 to 6,
        180 to 121 to 6, 119 to 79 to 2)

    private fun checkBorders(b: RecordFormBinding, level: () -> Pair<Int, String>) {
        // Each entry reads ((systolic, diastolic), level): 120..129 with diastolic under 80 is 3;
        // 130 or diastolic 80 is 4; 140 or diastolic 90 is 5; above 180 or above 120 is 6. The
        // last entry drops from a crisis back to Normal.
        for ((values, expected) in borders) {
            // Systolic moves first, so the pair in between is never asserted; only each entry's
            // final pair is checked.
            b.pickerSystolic.dragTo(values.first)
            b.pickerDiastolic.dragTo(values.second)
            // The lambda reads whichever activity's bloodLevel and levelColor is under test after
            // both drags have synced.
            level().let { (bloodLevel, color) -> b.assertShows(expected, bloodLevel, color) }
        }
    }

    @Test
    fun levelsChangeAtTheirBordersOnBothForms() {
        newRecord().let { checkBorders(it.binding) { it.bloodLevel to it.levelColor } }
        edit().let { checkBorders(it.binding) { it.bloodLevel to it.levelColor } }
    }

    /** Day, month, hour and minute are padded to two digits on both forms, at 9 and 10. */
    @Test
    fun datesAndTimesArePadded() {
        // Months are zero-based as in DatePicker, so month 8 shows as "09".
        val dates = listOf(intArrayOf(2024, 8, 9) to "09/09/2024", intArrayOf(2024, 9, 10) to "10/10/2024",
            intArrayOf(2024, 9, 9) to "09/10/2024", intArrayOf(2023, 8, 10) to "10/09/2023")
        val times = listOf(9 to 9 to "09:09", 10 to 10 to "10:10", 9 to 10 to "09:10", 10 to 9 to "10:09",
            0 to 0 to "00:00", 23 to 59 to "23:59")
        val a = newRecord()
        val e = edit()
        for ((d, text) in dates) {
            RecordDateSetListener(a).onDateSet(DatePicker(a), d[0], d[1], d[2])
            // The edit listeners get a null picker, so this passes only if they use just the
            // numbers passed alongside it.
            EditDateSetListener(e).onDateSet(null, d[0], d[1], d[2])
            assertEquals(listOf(text, text), listOf(a.binding.tvDate.text.toString(), e.binding.tvDate.text.toString()))
        }
        for ((t, text) in times) {
            RecordTimeSetListener(a).onTimeSet(TimePicker(a), t.first, t.second)
            EditTimeSetListener(e).onTimeSet(null, t.first, t.second)
            assertEquals(listOf(text, text), listOf(a.binding.tvTime.text.toString(), e.binding.tvTime.text.toString()))
        }
    }
}
