/*
 * Drives the new-record form as a user would and checks what it classifies, shows and saves.
 * Wheels move through dragTo, the date and time through the platform picker dialogs, and notes
 * through BPNotesDialog via loadAndTap, each step followed by assertShows or a check of the
 * activity's fields. Saving writes one row, which is read back from the database before the test
 * checks that Main is started. The second test covers the round trip to the note editor, after
 * which the activity shows a new notes dialog.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.dialog.BPNotesDialog
import com.solvatra.heartmonitor.mytracker.dialog.TypeInfoDialog
import com.solvatra.heartmonitor.mytracker.idleUntil
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.EditAddNotesActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat

/** Shows the notes dialog and waits for its chips; taps the chips named [tap], if any. */
fun BPNotesDialog.loadAndTap(vararg tap: String): RecyclerView {
    // The dialog fills its chips asynchronously, so the layout pass and lookups wait until all
    // nine are bound.
    val rv = mDataBinding.rvNotes
    idleUntil { rv.adapter!!.itemCount == 9 }
    rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
    for (tag in tap) {
        // Finds the chip by its visible label; first throws if no chip has that text, so a wrong
        // tag fails here instead of being skipped.
        val i = (0 until 9).first { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tv_note).text == tag }
        click(rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.layout_item))
    }
    return rv
}

@RunWith(RobolectricTestRunner::class)
class NewRecordTest {
    @After
    fun tearDown() = resetAppState()

    private fun start() = Robolectric.buildActivity(NewRecordActivity::class.java).setup().get()

    @Test
    fun newRecordIsClassifiedAndSaved() {
        val a = start()
        val b = a.binding
        // Both wheels start at 50, which classifies as level 2, Normal.
        assertEquals(50, b.pickerSystolic.value)
        assertEquals(50, b.pickerDiastolic.value)
        b.assertShows(2, a.bloodLevel, a.levelColor)
        // 135/50 is level 4, Hypertension stage 1, because systolic alone reaches 130.
        b.pickerSystolic.dragTo(135)
        b.assertShows(4, a.bloodLevel, a.levelColor)
        b.pickerDiastolic.dragTo(85)
        b.pickerPulse.dragTo(72)
        click(b.tvDate)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2024, 2, 5); getButton(BUTTON_POSITIVE).performClick() }
        click(b.tvTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 5); getButton(BUTTON_POSITIVE).performClick() }
        click(b.llTypeInfo)
        assertTrue(ShadowDialog.getLatestDialog().let { it is TypeInfoDialog && it.isShowing })

        click(b.llAddNote)
        a.tagDialog!!.loadAndTap("Diet", "Run")
        click(a.tagDialog!!.mDataBinding.tvSave)
        assertFalse(a.tagDialog!!.isShowing)
        // The asserted order, Run before Diet, is not the order in which the chips were tapped.
        assertEquals(listOf("Run", "Diet"), a.selectedNotes.map { it.tag })
        click(b.llAddNoteOption)
        // The second pick adds to the earlier selection instead of replacing it, and Melt comes
        // first in the list.
        a.tagDialog!!.loadAndTap("Melt")
        click(a.tagDialog!!.mDataBinding.tvSave)
        assertEquals(listOf("Melt", "Run", "Diet"), a.selectedNotes.map { it.tag })

        click(b.tvSave)
        val saved = dao().getAllRecords().single()
        // Level 4 carries #F7B11E, the same pair LEVELS holds at index 2.
        assertEquals("135/85/72 4 #F7B11E 05/03/2024 07:05 [Melt, Run, Diet]", saved.run {
            "$systolic/$diastolic/$heartRate $bloodLevel $levelValue $date $time ${list.map { it.tag }}" })
        // epochDate must equal midnight of the chosen day in the default time zone, as
        // SimpleDateFormat parses it.
        assertEquals(SimpleDateFormat("dd/MM/yyyy").parse("05/03/2024")!!.time, saved.epochDate)
        assertEquals("2024", saved.year)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun editNotesComesBackToARebuiltDialogAndBackOpensMain() {
        val a = start()
        click(a.binding.llAddNoteOption)
        val first = a.tagDialog!!
        // No tags are tapped; the call only waits for the chips so the dialog is fully bound
        // before its edit button is used.
        first.loadAndTap()
        click(first.mDataBinding.tvEditAdd)
        val started = shadowOf(a).nextStartedActivityForResult
        assertEquals(EditAddNotesActivity::class.java.name, started.intent.component!!.className)
        // The editor receives all nine notes.
        assertEquals(9, started.intent.getParcelableArrayListExtra<Note>("LIST_TAG_NEW_RECORD")!!.size)
        assertFalse(first.isShowing)
        // Returning result code 1002 must make the activity build and show a fresh dialog; the old
        // instance is not reused.
        shadowOf(a).receiveResult(started.intent, 1002, Intent())
        assertNotSame(first, a.tagDialog)
        assertTrue(a.tagDialog!!.isShowing)

        click(a.binding.toolbarNewRecord.findViewById<ImageView>(R.id.iv_back))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }
}
