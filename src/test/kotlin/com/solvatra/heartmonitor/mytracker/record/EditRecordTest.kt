/*
 * Tests EditActivity opened from Tracker or History through editFrom, which passes the record and
 * position 0 under extras suffixed with the screen name, for example USER_RECORD_TRACKER. The edit
 * test changes pressures, pulse, date, time and notes, then checks that only the edited row
 * changes and that Main opens. The delete test checks that the confirm dialog removes the row and
 * returns to History.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.dialog.DeleteConfirmDialog
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.adapter.NoteChipAdapter
import com.solvatra.heartmonitor.mytracker.ui.edit.EditActivity
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

/** Opens EditActivity as Tracker ("TRACKER") or History ("HISTORY") does. */
fun editFrom(screen: String, record: BloodPressureRecord): EditActivity =
    Robolectric.buildActivity(EditActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), EditActivity::class.java)
            .putExtra("SCREEN_$screen", "screen_${screen.lowercase()}")
            .putExtra("POS_RECORD_$screen", 0)
            .putExtra("USER_RECORD_$screen", record)).setup().get()

@RunWith(RobolectricTestRunner::class)
class EditRecordTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun editShowsTheRecordAndUpdatesItsRow() {
        // Uses the stored Diet note so the inserted record carries a real note row.
        val diet = AppDatabase.instance!!.noteDao().getAll().first { it.tag == "Diet" }
        dao().insert(record(125, 70, 66, "05/03/2024", "14:05", 3, listOf(diet)))
        dao().insert(record(100, 60, 60, "01/01/2024", "08:00"))
        // Index 0 is the record inserted first; the final row checks expect the same order after
        // the update.
        val a = editFrom("TRACKER", dao().getAllRecords()[0])
        val b = a.binding
        assertEquals("125/70/66 05/03/2024 14:05", "${b.pickerSystolic.value}/${b.pickerDiastolic.value}/" +
            "${b.pickerPulse.value} ${b.tvDate.text} ${b.tvTime.text}")
        // Systolic 125 gives level 3; raising it to 145 moves the record to level 5, which is
        // saved with colour #FF6B00.
        b.assertShows(3, a.bloodLevel, a.levelColor)
        b.pickerSystolic.dragTo(145)
        b.assertShows(5, a.bloodLevel, a.levelColor)
        b.pickerDiastolic.dragTo(75)
        b.pickerPulse.dragTo(80)
        click(b.tvDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 2, 6); getButton(BUTTON_POSITIVE).performClick() }
        click(b.tvTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(21, 40); getButton(BUTTON_POSITIVE).performClick() }

        click(b.llAddNote)
        val chips = a.tagDialog!!.loadAndTap()
        // The dialog opens with the record's Diet note already selected.
        assertEquals(listOf("Diet"), (chips.adapter as NoteChipAdapter).itemList.filter { it.selected == true }.map { it.tag })
        // Tapping Diet again and then Melt leaves only Melt selected, as the saved row shows.
        a.tagDialog!!.loadAndTap("Diet", "Melt")
        click(a.tagDialog!!.mDataBinding.tvSave)

        click(b.tvSave)
        val rows = dao().getAllRecords()
        assertEquals(2, rows.size)
        // The update replaces the note list and takes the year from the picked date.
        assertEquals("145/75/80 5 #FF6B00 06/03/2025 21:40 [Melt] 2025", rows[0].run {
            "$systolic/$diastolic/$heartRate $bloodLevel $levelValue $date $time ${list.map { it.tag }} $year" })
        // epochDate is the picked day at local midnight, as parsed from its dd/MM/yyyy form.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").parse("06/03/2025")!!.time, rows[0].epochDate)
        // The second record is left untouched.
        assertEquals("01/01/2024", rows[1].date)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAsksThenDeletesAndReturnsToHistory() {
        dao().insert(record(125, 70, 66, "05/03/2024", "14:05"))
        val a = editFrom("HISTORY", dao().getAllRecords()[0])
        click(a.binding.toolbar.findViewById<TextView>(R.id.tv_delete))
        val confirm = ShadowDialog.getLatestDialog() as DeleteConfirmDialog
        click(confirm.mDataBinding.tvDelete)
        // The row is deleted on the confirm tap, before the screen moves on to History.
        assertEquals(0, dao().getRecordCount())
        assertFalse(confirm.isShowing)
        assertEquals(HistoryActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }
}
