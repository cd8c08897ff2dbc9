/*
 * Exercises EditAddNotesActivity, where stored tag notes are added, deleted and reordered before
 * being saved to the notes table. The activity is opened with the notes list as the new-record
 * screen sends it, passed through a real parcel, and each test waits until the view model
 * publishes that list. Adding a note validates the typed name, and deleting one asks for
 * confirmation. Save or back returns result code 1002 or RESULT_CANCELED and writes the pending
 * changes. The nine seed tags are the notes stored at the start of every test.
 */
package com.solvatra.heartmonitor.mytracker.notes

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.os.Parcel
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.idleUntil
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.adapter.NoteChipAdapter
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.EditAddNotesActivity
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EditAddNotesTest {
    /**
     * Notes stored at the start of each test, in display order.
     */
    private val seed = listOf("Signature", "Crazy", "Melt", "Run", "Lazy", "Diet", "Nightmare", "Right", "Left")

    @After fun tearDown() = resetAppState()

    private fun click(v: View) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Reads the notes table directly, so it reports what has been saved, not what the screen
     * shows.
     */
    private fun tags() = AppDatabase.instance!!.noteDao().getAll().map { it.tag }
    /**
     * What the adapter lists right now, unsaved changes included.
     */
    private fun EditAddNotesActivity.shown() = adapter!!.itemList.map { it.tag }
    private fun EditAddNotesActivity.holder(position: Int) =
        findViewById<RecyclerView>(R.id.rv_notes).findViewHolderForAdapterPosition(position)!!

    /**
     * Opens the screen as the new-record notes dialog does, with the stored notes. The extras go
     * through a parcel, as between activities on a phone (Robolectric hands over the objects).
     */
    private fun open(intent: Intent = Intent().putParcelableArrayListExtra(
        "LIST_TAG_NEW_RECORD", ArrayList(AppDatabase.instance!!.noteDao().getAll()))) = Parcel.obtain().run {
        writeParcelable(intent, 0)
        setDataPosition(0)
        val parcelled = readParcelable<Intent>(Intent::class.java.classLoader)!!
        // The list extra holds Note objects, so the extras class loader is set to Note's before
        // the activity reads it.
        parcelled.setExtrasClassLoader(Note::class.java.classLoader)
        Robolectric.buildActivity(EditAddNotesActivity::class.java, parcelled).setup().get()
    }.also {
            // Waits until the live data holds the view model's own notes list, so assertions see
            // the loaded list.
            idleUntil { it.viewModel.notesLiveData.value === it.viewModel.notes }
        }

    private fun EditAddNotesActivity.typeNote(name: String): android.app.Dialog {
        // Opens the add dialog only when it is not already showing, so a refused name can be
        // retyped in the same dialog.
        if (addNoteDialog?.isShowing != true) click(findViewById(R.id.ll_add_new))
        return ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_note_name).setText(name)
            click(findViewById(R.id.tv_save))
        }
    }

    private fun EditAddNotesActivity.delete(position: Int) {
        click(holder(position).itemView.findViewById(R.id.ac_iv_delete))
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete))
    }

    private fun EditAddNotesActivity.save() {
        click(findViewById(R.id.tv_save))
        // Saving finishes the activity asynchronously, so this waits until it is finishing.
        idleUntil { isFinishing }
    }

    @Test
    fun notesEditedHereAreWhatTheNewRecordDialogListsAfterwards() {
        val newRecord = Robolectric.buildActivity(NewRecordActivity::class.java).setup().get()
        click(newRecord.findViewById(R.id.ll_add_note))
        val chips = { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_notes).adapter as NoteChipAdapter }
        // The chip dialog must have loaded all nine notes before its edit button is tapped.
        idleUntil { chips().itemCount == 9 }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_add))
        // The notes screen is opened with the very intent the new-record screen started for a
        // result.
        val request = shadowOf(newRecord).nextStartedActivityForResult
        val notes = open(request.intent)
        assertEquals(seed, notes.shown())

        notes.typeNote("Salt")
        // After the add, the list is Salt followed by the seed, so position 2 is Crazy.
        notes.delete(2)
        // Drag the new note one place down, through the screen's ItemTouchHelper callback.
        val callback = EditAddNotesActivity::class.java.getDeclaredField("touchCallback")
            .apply { isAccessible = true }.get(notes) as ItemTouchHelper.Callback
        // Moving row 0 onto row 1 swaps Salt and Signature, giving Signature, Salt, Melt and so
        // on.
        callback.onMove(notes.findViewById(R.id.rv_notes), notes.holder(0), notes.holder(1))
        val expected = listOf("Signature", "Salt") + seed.drop(2)
        assertEquals(expected, notes.shown())
        notes.save()
        assertEquals(1002, shadowOf(notes).resultCode)

        // Returning 1002 makes the new-record screen reload its chips, which must now follow the
        // saved order.
        shadowOf(newRecord).receiveResult(request.intent, 1002, null)
        idleUntil { chips().itemCount == 9 }
        assertEquals(expected, chips().itemList.map { it!!.tag })
    }

    @Test
    fun addRefusesEmptyTooLongAndExistingNames() {
        val notes = open()
        // Blank input is refused with a toast, and the dialog stays open, as the later isShowing
        // check confirms.
        val dialog = notes.typeNote("   ")
        assertEquals(notes.getString(R.string.please_enter_a_name_for_the_new_tag), ShadowToast.getTextOfLatestToast())
        notes.typeNote("a".repeat(21))
        assertEquals(notes.getString(R.string.input_content_cannot_exceed_20_characters), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The name is trimmed before the duplicate check, so " Diet " matches Diet; this refusal
        // also closes the dialog.
        notes.typeNote(" Diet ")
        assertEquals(notes.getString(R.string.the_name_already_exists_please_try_another_one), ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        assertEquals(seed, notes.shown())
        // None of the refused names reached the pending additions.
        assertEquals(0, notes.addedNotes.size)

        // Twenty characters is the longest name accepted, and the new note goes to the top of the
        // list.
        notes.typeNote("b".repeat(20))
        assertEquals(listOf("b".repeat(20)) + seed, notes.shown())
    }

    @Test
    fun saveWritesDeletionsByTagAndAdditions() {
        // With both pending, both are written.
        var notes = open()
        notes.typeNote("Salt")
        // Position 1 is Signature, so the table ends up as Salt followed by the seed without
        // Signature.
        notes.delete(1)
        notes.save()
        assertEquals(listOf("Salt") + seed.drop(1), tags())

        notes = open()
        // The first save left Salt, Crazy, Melt and so on; two deletes at position 0 remove Salt
        // and then Crazy.
        notes.delete(0)
        notes.delete(0)
        click(notes.findViewById(R.id.tv_save))
        assertEquals(1002, shadowOf(notes).resultCode)
        assertTrue(notes.isFinishing)
        // The result and the finish come before the write completes, so the table is polled until
        // it holds the seed minus its first two tags.
        idleUntil { tags() == seed.drop(2) }
    }

    @Test
    fun backAsksToSaveOnlyWhenNotesChanged() {
        var notes = open(Intent())
        // With no list extra, the notes list stays hidden and nothing is pending, so back returns
        // 1002 without asking.
        assertEquals(View.GONE, notes.findViewById<View>(R.id.rv_notes).visibility)
        notes.onBackPressed()
        assertEquals(1002, shadowOf(notes).resultCode)
        assertTrue(notes.isFinishing)

        notes = open()
        notes.delete(0)
        notes.onBackPressed()
        // Yes in the save prompt writes the deletion, yet the result code stays RESULT_CANCELED.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes))
        idleUntil { notes.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(notes).resultCode)
        assertEquals(seed.drop(1), tags())
    }
}
