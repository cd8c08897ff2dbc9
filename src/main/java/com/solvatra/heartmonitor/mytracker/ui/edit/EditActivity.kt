/*
 * Loads the record from whichever extra is present and fills the form with its date, time and
 * values. On Save it writes the picker values, level, date fields and selected notes back before
 * leaving. updateBloodLevel maps the picker values to one of five levels, then sets the icon,
 * texts, border and a single visible indicator, and keeps the level and colour that Save stores.
 * Notes are edited through BPNotesDialog; its add path opens EditAddNotesActivity and rebuilds the
 * dialog when that returns 1002. Every way out goes through navigateBackToSource.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.ActivityEditBinding
import com.solvatra.heartmonitor.mytracker.dialog.BPNotesDialog
import com.solvatra.heartmonitor.mytracker.dialog.DeleteConfirmDialog
import com.solvatra.heartmonitor.mytracker.dialog.TypeInfoDialog
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.EditAddNotesActivity
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Shows the record passed by Tracker (…_TRACKER extras) or History (…_HISTORY extras), lets its
 * values, date, time and notes change, and updates or deletes that row.
 */
class EditActivity : BaseActivity<EditViewModel, ActivityEditBinding>() {
    var database: AppDatabase? = null
    /**
     * Null when neither extra holds a record; the form then stays empty and Save only navigates
     * away.
     */
    var userRecord: BloodPressureRecord? = null
    /** The delete confirmation; DeleteRecordAction closes it. */
    var deleteDialog: DeleteConfirmDialog? = null
    var tagDialog: BPNotesDialog? = null
    /**
     * updateBloodLevel sets bloodLevel to level + 2 (so 2 to 6) and levelColor to a COLORS entry;
     * until it runs, Save writes their initial values.
     */
    var bloodLevel = 0
    var levelColor = ""
    /**
     * Starts as a copy of the record's notes; Save assigns this list object itself to record.list.
     */
    var selectedNotes: ArrayList<Note> = ArrayList()

    override fun getViewModelClass() = EditViewModel::class.java

    override fun getLayoutId() = R.layout.activity_edit

    override fun prepare() {}

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {}

    override fun setupViews() {
        database = AppDatabase.instance
        // The tracker key is tried first, so if both extras are present the tracker's record is
        // used.
        userRecord = intent.getParcelableExtra("USER_RECORD_TRACKER")
            ?: intent.getParcelableExtra("USER_RECORD_HISTORY")
        // The toolbar is set up before the null check, so without a record the screen still shows
        // back, delete and its title.
        mDataBinding.toolbar.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        mDataBinding.toolbar.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
        mDataBinding.toolbar.findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        mDataBinding.toolbar.findViewById<TextView>(R.id.tv_title).text = getString(R.string.edit_record)
        // Without a record, the pickers get no ranges, no sync runs, and tagDialog stays null, so
        // tapping the add-note row does nothing.
        val record = userRecord ?: return
        mDataBinding.tvDate.text = record.date
        mDataBinding.tvTime.text = record.time
        selectedNotes = ArrayList(record.notes)
        // Each picker's minimum is the first entry of its list and its maximum the last, parsed
        // with toInt, so each list must be non-empty and numeric or first() and toInt() throw.
        listOf(
            mDataBinding.pickerSystolic to App.allNumbers,
            mDataBinding.pickerDiastolic to App.numberList,
            mDataBinding.pickerPulse to App.smallNumbers
        ).forEach { (picker, numbers) ->
            picker.setDisplayedValues(numbers.toTypedArray())
            picker.minValue = numbers.first().toInt()
            picker.maxValue = numbers.last().toInt()
        }
        mDataBinding.pickerSystolic.value = record.systolic
        mDataBinding.pickerDiastolic.value = record.diastolic
        mDataBinding.pickerPulse.value = record.heartRate
        // The changed picker is the first argument for systolic and the second for diastolic.
        mDataBinding.pickerSystolic.setOnValueChangeListenerInScrolling(PickerValueListener(this))
        mDataBinding.pickerDiastolic.setOnValueChangeListenerInScrolling(PickerScrollListener(this))
        // Runs once, after the ranges, the record's values and the scroll listeners are all on the
        // pickers.
        PickersSyncTask(this).run()
        createTagDialog()
    }

    override fun setupObservers() {
        AppUtils.setOnClickAction(mDataBinding.toolbar.findViewById<ImageView>(R.id.iv_back)) { onBackPressed() }
        AppUtils.setOnClickAction(mDataBinding.toolbar.findViewById<TextView>(R.id.tv_delete)) {
            // A new dialog is built on every tap and replaces the one kept in deleteDialog.
            deleteDialog = DeleteConfirmDialog(this, true, DeleteRecordAction(this))
            deleteDialog?.show()
        }
        AppUtils.setOnClickAction(mDataBinding.llTypeInfo) {
            TypeInfoDialog(this, true, TypeSelectedCallback).show()
        }
        AppUtils.setOnClickAction(mDataBinding.llAddNote) { tagDialog?.show() }
        AppUtils.setOnClickAction(mDataBinding.tvDate) {
            // The picker opens on today's date, not the record's. Calendar.MONTH is zero-based,
            // which is what DatePickerDialog expects.
            val calendar = Calendar.getInstance()
            DatePickerDialog(
                this, R.style.TimePickerTheme, EditDateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)
            ).show()
        }
        AppUtils.setOnClickAction(mDataBinding.tvTime) {
            val calendar = Calendar.getInstance()
            TimePickerDialog(
                this, R.style.TimePickerTheme, EditTimeSetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false
            ).show()
        }
        AppUtils.setOnClickAction(mDataBinding.tvSave) {
            // With no record nothing is written, but navigateBackToSource still runs afterwards.
            userRecord?.let { record ->
                record.systolicPressure = mDataBinding.pickerSystolic.value
                record.diastolicPressure = mDataBinding.pickerDiastolic.value
                record.pulse = mDataBinding.pickerPulse.value
                record.levelValue = levelColor
                record.bloodLevel = bloodLevel
                record.date = mDataBinding.tvDate.text.toString()
                // takeLast(4) keeps the yyyy part of dd/MM/yyyy text, so the date text must end
                // with a four-digit year.
                record.year = record.date.takeLast(4)
                record.time = mDataBinding.tvTime.text.toString()
                // Parsed in the default time zone, so epochDate is the millisecond of local
                // midnight on that day; text not in dd/MM/yyyy throws ParseException.
                record.epochDate = SimpleDateFormat("dd/MM/yyyy").parse(record.date)!!.time
                record.note = mDataBinding.tvDiagnose.text.toString()
                record.list = selectedNotes
                database?.recordDao()?.update(record)
            }
            navigateBackToSource()
        }
    }

    /**
     * Same ranges as NewRecordActivity.updateBloodLevel: the last matching range wins.
     */
    fun updateBloodLevel(systolic: NumberPickerView, diastolic: NumberPickerView) {
        var level = -1
        // The checks run in order and each match overwrites level, so the last match wins. For
        // example, systolic 125 with diastolic 85 fails 0 and 1 (85 is not in 0..79), matches 2
        // through 80..89 and no later check, giving 2. The OR checks let one value alone raise the
        // level: systolic 110 with diastolic 95 gives 3.
        if (systolic.value in 0..119 && diastolic.value in 0..79) level = 0
        if (systolic.value in 120..129 && diastolic.value in 0..79) level = 1
        if (systolic.value in 130..139 || diastolic.value in 80..89) level = 2
        if (systolic.value in 140..180 || diastolic.value in 90..120) level = 3
        if (systolic.value > 180 || diastolic.value > 120) level = 4
        // Some range always matches when both values are non-negative; level stays -1 only for
        // certain negative inputs, and the views are then left unchanged.
        if (level < 0) return
        // level indexes the five parallel arrays in the companion, so each of them must keep five
        // entries in the same order.
        Glide.with(this).load(STATUS_ICONS[level]).into(mDataBinding.ivStatus)
        mDataBinding.tvDiagnose.text = getString(DIAGNOSES[level])
        mDataBinding.tvBloodLevel.text = getString(BLOOD_LEVELS[level])
        mDataBinding.llTypeInfo.setBackgroundResource(BORDERS[level])
        levelColor = COLORS[level]
        bloodLevel = level + 2
        val indicators = listOf(mDataBinding.levelIndicator1, mDataBinding.levelIndicator2,
            mDataBinding.levelIndicator3, mDataBinding.levelIndicator4, mDataBinding.levelIndicator5)
        val markers = listOf(mDataBinding.levelMarker1, mDataBinding.levelMarker2,
            mDataBinding.levelMarker3, mDataBinding.levelMarker4, mDataBinding.levelMarker5)
        // Exactly one indicator and its marker become visible; INVISIBLE keeps the hidden ones'
        // space so the row does not shift.
        for (i in indicators.indices) {
            indicators[i].visibility = if (i == level) View.VISIBLE else View.INVISIBLE
            markers[i].visibility = if (i == level) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Each call builds a new dialog and replaces tagDialog. Its first callback copies the chosen
     * notes into selectedNotes and closes the dialog. The second starts EditAddNotesActivity with
     * the given notes under LIST_TAG_NEW_RECORD and request code 1001, then closes the dialog.
     */
    fun createTagDialog() {
        tagDialog = BPNotesDialog(this, true, userRecord, {
            selectedNotes = it
            tagDialog?.dismiss()
        }, {
            startActivityForResult(Intent(this, EditAddNotesActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelableArrayList("LIST_TAG_NEW_RECORD", ArrayList(it))
                })
            }, 1001)
            tagDialog?.dismiss()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 with result 1002 rebuilds and reopens the notes dialog; any other
        // result leaves the screen as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            createTagDialog()
            tagDialog?.show()
        }
    }

    /**
     * Opens History when the record came from there, else Main, and closes this screen.
     */
    fun navigateBackToSource() {
        // The target depends only on the SCREEN_HISTORY extra, not on which record extra was used.
        AppUtils.startBaseScreen(
            this,
            if (intent.hasExtra("SCREEN_HISTORY")) HistoryActivity::class.java else MainActivity::class.java
        )
        finish()
    }

    override fun onBackPressed() {
        // super is not called, so back always opens History or Main before this screen finishes.
        navigateBackToSource()
    }

    companion object {
        private val STATUS_ICONS = intArrayOf(R.drawable.ic_status_01, R.drawable.ic_status_02,
            R.drawable.ic_status_03, R.drawable.ic_status_04, R.drawable.ic_status_05)
        private val DIAGNOSES = intArrayOf(R.string.normal_blood_pressure, R.string.elevated_blood_pressure,
            R.string.high_blood_pressure_stage_1, R.string.high_blood_pressure_stage_2, R.string.diagnose_level_05)
        private val BLOOD_LEVELS = intArrayOf(R.string.blood_level_01, R.string.blood_level_02,
            R.string.blood_level_03, R.string.blood_level_04, R.string.blood_level_05)
        private val BORDERS = intArrayOf(R.drawable.border_type_normal, R.drawable.border_type_elevated,
            R.drawable.border_type_hypertension_stage_01, R.drawable.border_type_hypertension_stage_02,
            R.drawable.border_type_hypertensive)
        private val COLORS = arrayOf("#00C57E", "#E9D841", "#F7B11E", "#FF6B00", "#D72626")
    }
}
