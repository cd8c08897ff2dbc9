/*
 * Shared helpers for the record tests build records, step the main looper, tap views, turn the
 * number wheels and check the level display. click and dragTo advance the looper themselves, so
 * callers need no extra idling. assertShows compares against LEVELS, the one table of names and
 * colours these tests share.
 */
package com.solvatra.heartmonitor.mytracker.record

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.RecordFormBinding
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration

/**
 * Builds a record with id 0 whose colour comes from LEVELS, so level must be 2..6 or the lookup
 * throws. Year is the last four characters of date, so "05/03/2024" gives "2024", and the notes
 * are copied into a new ArrayList.
 */
fun record(sys: Int, dia: Int, pulse: Int, date: String, time: String, level: Int = 2, notes: List<Note> = emptyList()) =
    BloodPressureRecord(0, sys, dia, pulse, LEVELS[level - 2].second, level, date.takeLast(4), date, time,
        SimpleDateFormat("dd/MM/yyyy").parse(date)!!.time, "", ArrayList(notes))

fun dao() = AppDatabase.instance!!.recordDao()

/**
 * Advances the main looper clock by ms and runs what falls due; with 0 it runs only tasks already
 * due.
 */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** A user's tap: past the 300 ms debounce, then what the tap posted runs. */
fun click(v: View) {
    idle(400)
    v.performClick()
    idle()
}

/** Drags the wheel by whole rows to [target], as a user would, then lets the 30 ms sync run. */
fun NumberPickerView.dragTo(target: Int) {
    val d = target - value
    if (d == 0) return
    // Three rows are taken to fill the view's height; an unmeasured view has height 0, so a row
    // falls back to 1 pixel.
    val row = maxOf(1f, height / 3f)
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 5000f, 0))
    // Moving up by d plus half a row ends midway into the target row, so rounding can't stop one
    // row short. From 50 to 135 with a 1-pixel row, the finger goes from 5000 to 4914.5.
    dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 5000f - (d + if (d > 0) .5f else -.5f) * row, 0))
    assertEquals(target, value)
    idle(40)
}

/** Diagnosis and colour of bloodLevel 2..6. */
val LEVELS = listOf("Normal" to "#00C57E", "Elevated" to "#E9D841", "Hypertension stage 1" to "#F7B11E",
    "Hypertension stage 2" to "#FF6B00", "Hypertensive crisis" to "#D72626")

/** The form shows [level] (2..6): its diagnosis and only its indicator and marker. */
fun RecordFormBinding.assertShows(level: Int, bloodLevel: Int, color: String) {
    val msg = "${pickerSystolic.value}/${pickerDiastolic.value}"
    assertEquals(msg, level, bloodLevel)
    assertEquals(msg, LEVELS[level - 2].second, color)
    assertEquals(msg, LEVELS[level - 2].first, tvDiagnose.text.toString())
    val shown = listOf(levelIndicator1, levelIndicator2, levelIndicator3, levelIndicator4, levelIndicator5)
        .map { it.visibility == View.VISIBLE } + listOf(levelMarker1, levelMarker2, levelMarker3, levelMarker4, levelMarker5)
        .map { it.visibility == View.VISIBLE }
    // Five indicators then five markers, so for level 4 only positions 2 and 7 may be visible.
    assertEquals(msg, List(10) { it % 5 == level - 2 }, shown)
}
