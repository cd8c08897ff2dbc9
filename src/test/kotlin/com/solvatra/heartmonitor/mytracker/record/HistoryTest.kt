/*
 * Checks the history screen against records written straight to the database. It checks that rows
 * show each record's values newest first, and that the edit and back buttons start the right
 * screens with the right extras. Each test inserts through dao() before the activity is built,
 * then waits in history until the asynchronous load has filled the list. The last test skips the
 * activity and drives RecordAdapter directly, to cover every category label and note count.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.idleUntil
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.adapter.RecordAdapter
import com.solvatra.heartmonitor.mytracker.ui.edit.EditActivity
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryTest {
    @After
    fun tearDown() = resetAppState()

    /**
     * The list loads asynchronously, so the activity is returned only once the adapter holds count
     * rows and the progress bar is gone; for count 0 the row count already matches at the start,
     * so the progress bar check is what makes it wait.
     */
    private fun history(count: Int): HistoryActivity {
        val a = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idleUntil { a.binding.rclHistory.adapter!!.itemCount == count && a.binding.progressBar.visibility == View.GONE }
        return a
    }

    private fun RecyclerView.row(i: Int): View {
        // A RecyclerView creates no view holders until it is measured and laid out. The 1000 by
        // 3000 box is tall enough for every row used here; otherwise
        // findViewHolderForAdapterPosition returns null and the !! fails.
        measure(0, 0); layout(0, 0, 1000, 3000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Joins six fields with "|" so one assertion covers a whole row; an empty notes field leaves
     * the string ending in "|".
     */
    private fun View.texts() = listOf(R.id.tv_systolic, R.id.tv_diastolic, R.id.tv_pulse, R.id.tv_date_time, R.id.tv_status, R.id.tv_notes)
        .joinToString("|") { findViewById<TextView>(it).text }

    @Test
    fun historyListsRecordsAndOpensEdit() {
        dao().insert(record(100, 60, 58, "01/01/2024", "08:00"))
        dao().insert(record(185, 95, 72, "05/03/2024", "14:05", 6, listOf(Note("Left"), Note("Run"))))
        // The 05/03 record was inserted second yet must appear in row 0, which is what shows the
        // newest-first order.
        val a = history(2)
        assertEquals(View.GONE, a.binding.llEmpty.visibility)
        assertEquals("185|95|Pulse : 72 BPM|05/03/2024, 14:05|Hypertensive crisis|#Left ,#Run", a.binding.rclHistory.row(0).texts())
        assertEquals("100|60|Pulse : 58 BPM|01/01/2024, 08:00|Normal|", a.binding.rclHistory.row(1).texts())

        // Tapping row 1 must hand its position and its own record, the 100/60 one, to the edit
        // screen.
        click(a.binding.rclHistory.row(1).findViewById(R.id.iv_edit))
        val edit = shadowOf(a).nextStartedActivity
        assertEquals(EditActivity::class.java.name, edit.component!!.className)
        assertEquals("screen_history", edit.getStringExtra("SCREEN_HISTORY"))
        assertEquals(1, edit.getIntExtra("POS_RECORD_HISTORY", -1))
        assertEquals(100, edit.getParcelableExtra<BloodPressureRecord>("USER_RECORD_HISTORY")!!.systolic)
    }

    @Test
    fun noRecordsShowTheEmptyViewAndBackOpensMain() {
        val a = history(0)
        assertEquals(View.VISIBLE, a.binding.llEmpty.visibility)
        assertEquals(View.GONE, a.binding.rclHistory.visibility)
        click(a.binding.toolbarHistory.findViewById<ImageView>(R.id.iv_back))
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Each category 2..6 has its label, any other shows Normal; notes read "#a ,#b ,#c". */
    @Test
    fun rowLabelsFollowTheCategoryAndNotesAreJoined() {
        val context = RuntimeEnvironment.getApplication()
        val notes = listOf(Note("a"), Note("b"), Note("c"))
        val records = (0..5).map {
            // For it = 0..5 the note counts are (it + 1) % 4, that is 1, 2, 3, 0, 1, 2, and the
            // levels are 2..6 then 7, so the last row shows a level outside 2..6 falling back to
            // Normal.
            record(120, 80, 60, "01/01/2024", "08:00", notes = notes.take((it + 1) % 4)).apply { bloodLevel = if (it < 5) it + 2 else 7 }
        }
        // The click callback does nothing because only binding is under test.
        val adapter = RecordAdapter(context, records) { _, _ -> }
        val texts = records.indices.map { i ->
            adapter.onCreateViewHolder(FrameLayout(context), 0).also { adapter.onBindViewHolder(it, i) }.itemView
                .let { it.findViewById<TextView>(R.id.tv_status).text.toString() + "|" + it.findViewById<TextView>(R.id.tv_notes).text }
        }
        assertEquals(listOf("Normal|#a", "Elevated|#a ,#b", "Hypertension stage 1|#a ,#b ,#c", "Hypertension stage 2|",
            "Hypertensive crisis|#a", "Normal|#a ,#b"), texts)
    }
}
