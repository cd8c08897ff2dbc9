/*
 * Lets the user enter one blood pressure reading and save it as a BloodPressureRecord through
 * Room, then returns to MainActivity. setupViews sets up the shared database, the toolbar, today's
 * date and time labels, the notes dialog and the optional banner. setupObservers configures the
 * pickers and click handlers, then classifies the starting 50/50 reading with updateBloodLevel.
 * That method writes bloodLevel, levelColor and the diagnosis text, and the save handler reads all
 * three later, along with selectedNotes from BPNotesDialog. Editing notes goes through
 * EditAddNotesActivity, and onActivityResult rebuilds the dialog when that screen returns.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.room.Room
import com.ads.control.admob.AdmobManager
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.ActivityNewRecordBinding
import com.solvatra.heartmonitor.mytracker.dialog.BPNotesDialog
import com.solvatra.heartmonitor.mytracker.dialog.TypeInfoDialog
import com.solvatra.heartmonitor.mytracker.ui.base.BaseActivity
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.EditAddNotesActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.solvatra.heartmonitor.mytracker.utils.view.NumberPickerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class NewRecordActivity : BaseActivity<YearListViewModel, ActivityNewRecordBinding>() {
    /**
     * createTagDialog builds this and onActivityResult replaces it. Click handlers call show
     * through ?., so a tap before it exists does nothing.
     */
    var tagDialog: BPNotesDialog? = null
    private var database: AppDatabase? = null
    /**
     * Stays 0 until updateBloodLevel runs. After that it holds 2 (normal) up to 6 (highest band)
     * and is saved with the record.
     */
    var bloodLevel = 0
    /**
     * The dialog's selection callback replaces this whole list rather than appending to it. The
     * save handler stores it as the record's list.
     */
    var selectedNotes: ArrayList<Note> = ArrayList()
    /**
     * Hex color string of the current band, empty until the first classification. It is stored as
     * the record's levelValue.
     */
    var levelColor = ""

    override fun getViewModelClass(): Class<YearListViewModel> {
        return YearListViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_record
    }

    override fun prepare() {}

    override fun onFragmentViewCreated(fragment: BaseFragment<*, *>) {}

    override fun setupViews() {
        // Builds the Room database only when AppDatabase.instance is still null, and reuses it
        // otherwise. allowMainThreadQueries is what lets the save handler insert synchronously on
        // the UI thread.
        if (AppDatabase.instance == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.instance = Room.databaseBuilder(
                    applicationContext, AppDatabase::class.java, "AppDatabase"
                )
                    .allowMainThreadQueries()
                    .build()
            }
        }
        database = AppDatabase.instance
        mDataBinding.toolbarNewRecord.findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        mDataBinding.toolbarNewRecord.findViewById<TextView>(R.id.tv_history).visibility = View.GONE
        mDataBinding.toolbarNewRecord.findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
        mDataBinding.toolbarNewRecord.findViewById<TextView>(R.id.tv_title).text = getString(R.string.new_record)

        // Calendar.MONTH is zero-based, hence the +1. The branches below pad day and month to two
        // digits so tvDate reads as dd/MM/yyyy, which is the shape the save handler parses.
        val today = Calendar.getInstance()
        val day = today.get(Calendar.DATE)
        val month = today.get(Calendar.MONTH) + 1
        val year = today.get(Calendar.YEAR)

        when {
            month > 9 && day > 9 -> mDataBinding.tvDate.text = "$day/$month/$year"
            month > 9 && day < 10 -> mDataBinding.tvDate.text = "0$day/$month/$year"
            month < 10 && day > 9 -> mDataBinding.tvDate.text = "$day/0$month/$year"
            else -> mDataBinding.tvDate.text = "0$day/0$month/$year"
        }

        // HOUR_OF_DAY gives a 24-hour clock. For example, 7 and 5 match the third branch and give
        // "07:05", while 14 and 30 fall to else and give "14:30".
        val hours = today[Calendar.HOUR_OF_DAY]
        val minute = today[Calendar.MINUTE]
        when {
            hours < 10 && minute > 9 -> {
                mDataBinding.tvTime.text = "0$hours:$minute"
            }
            hours > 9 && minute < 10 -> {
                mDataBinding.tvTime.text = "$hours:0$minute"
            }
            hours < 10 && minute < 10 -> {
                mDataBinding.tvTime.text = "0$hours:0$minute"
            }
            else -> {
                mDataBinding.tvTime.text = "$hours:$minute"
            }
        }

        // Creates tagDialog here so the add-note clicks wired in setupObservers have a dialog to
        // show.
        createTagDialog()
        // The banner container is shown and a banner requested only when the device is connected
        // and AdConfig.bannerEnabled is true; otherwise the container is removed from layout.
        if (AppUtils.isNetworkConnected(this) && AdConfig.bannerEnabled) {
            mDataBinding.bannerContainer.visibility = View.VISIBLE
            AdmobManager.getInstance().loadBanner(this, getString(R.string.banner))
        } else {
            mDataBinding.bannerContainer.visibility = View.GONE
        }
    }

    /**
     * Does not call super. Back always opens MainActivity through startBaseScreen and closes this
     * screen, the same exit the save handler takes.
     */
    override fun onBackPressed() {
        AppUtils.startBaseScreen(this, MainActivity::class.java)
        finish()
    }

    // Classifies the reading; a later matching range overrides the earlier ones.
    fun updateBloodLevel(systolic: NumberPickerView, diastolic: NumberPickerView) {
        // Example: 135/95 matches block 3 on systolic and then block 4 on diastolic, so it ends as
        // stage 2 with bloodLevel 5. 125/70 matches only block 2 (bloodLevel 3). Each block shows
        // its own indicator and marker and hides the other four, so only the last match stays
        // visible. A reading that matches no block leaves the previous state untouched.
        if (systolic.value in 0..119 && diastolic.value in 0..79) {
            Glide.with(this).load(R.drawable.ic_status_01).into(mDataBinding.ivStatus)
            mDataBinding.levelIndicator1.visibility = View.VISIBLE
            mDataBinding.levelMarker1.visibility = View.VISIBLE
            mDataBinding.tvDiagnose.text = getString(R.string.normal_blood_pressure)
            mDataBinding.tvBloodLevel.text = getString(R.string.blood_level_01)
            mDataBinding.llTypeInfo.setBackgroundResource(R.drawable.border_type_normal)
            levelColor = "#00C57E"
            bloodLevel = 2
            hideLevel2()
            hideLevel3()
            hideLevel4()
            hideLevel5()
        }
        if (systolic.value in 120..129 && diastolic.value in 0..79) {
            Glide.with(this).load(R.drawable.ic_status_02).into(mDataBinding.ivStatus)
            mDataBinding.levelIndicator2.visibility = View.VISIBLE
            mDataBinding.levelMarker2.visibility = View.VISIBLE
            mDataBinding.tvDiagnose.text = getString(R.string.elevated_blood_pressure)
            mDataBinding.tvBloodLevel.text = getString(R.string.blood_level_02)
            mDataBinding.llTypeInfo.setBackgroundResource(R.drawable.border_type_elevated)
            levelColor = "#E9D841"
            bloodLevel = 3
            hideLevel1()
            hideLevel3()
            hideLevel4()
            hideLevel5()
        }
        // From here on the blocks use ||, so one value in range is enough. The first two blocks
        // need both values in range.
        if (systolic.value in 130..139 || diastolic.value in 80..89) {
            Glide.with(this).load(R.drawable.ic_status_03).into(mDataBinding.ivStatus)
            mDataBinding.levelIndicator3.visibility = View.VISIBLE
            mDataBinding.levelMarker3.visibility = View.VISIBLE
            mDataBinding.tvDiagnose.text = getString(R.string.high_blood_pressure_stage_1)
            mDataBinding.tvBloodLevel.text = getString(R.string.blood_level_03)
            mDataBinding.llTypeInfo.setBackgroundResource(R.drawable.border_type_hypertension_stage_01)
            levelColor = "#F7B11E"
            bloodLevel = 4
            hideLevel1()
            hideLevel2()
            hideLevel4()
            hideLevel5()
        }
        if (systolic.value in 140..180 || diastolic.value in 90..120) {
            Glide.with(this).load(R.drawable.ic_status_04).into(mDataBinding.ivStatus)
            mDataBinding.levelIndicator4.visibility = View.VISIBLE
            mDataBinding.levelMarker4.visibility = View.VISIBLE
            mDataBinding.tvDiagnose.text = getString(R.string.high_blood_pressure_stage_2)
            mDataBinding.tvBloodLevel.text = getString(R.string.blood_level_04)
            mDataBinding.llTypeInfo.setBackgroundResource(R.drawable.border_type_hypertension_stage_02)
            levelColor = "#FF6B00"
            bloodLevel = 5
            hideLevel1()
            hideLevel2()
            hideLevel3()
            hideLevel5()
        }
        // Open-ended band: any systolic above 180 or diastolic above 120 lands here and wins over
        // every earlier block.
        if (systolic.value > 180 || diastolic.value > 120) {
            Glide.with(this).load(R.drawable.ic_status_05).into(mDataBinding.ivStatus)
            mDataBinding.levelIndicator5.visibility = View.VISIBLE
            mDataBinding.levelMarker5.visibility = View.VISIBLE
            mDataBinding.tvDiagnose.text = getString(R.string.diagnose_level_05)
            mDataBinding.tvBloodLevel.text = getString(R.string.blood_level_05)
            mDataBinding.llTypeInfo.setBackgroundResource(R.drawable.border_type_hypertensive)
            levelColor = "#D72626"
            bloodLevel = 6
            hideLevel1()
            hideLevel2()
            hideLevel3()
            hideLevel4()
        }
    }

    override fun setupObservers() {
        // The toolbar arrow reuses onBackPressed, so both exits behave the same.
        mDataBinding.toolbarNewRecord.findViewById<ImageView>(R.id.iv_back).let {
            AppUtils.setOnClickAction(it) { onBackPressed() }
        }

        mDataBinding.llTypeInfo.let {
            AppUtils.setOnClickAction(it) {
                // A new TypeInfoDialog is built on every tap of the type panel.
                val typeInfoDialog = TypeInfoDialog(this@NewRecordActivity, true, NoOpTypeCallback)
                typeInfoDialog.show()
            }
        }

        mDataBinding.llAddNote.let {
            AppUtils.setOnClickAction(it) { tagDialog?.show() }
        }

        mDataBinding.pickerSystolic.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_bold
            )
        )
        // The scroll listener receives this activity. The listener's own behaviour is defined in
        // SystolicPickerChangeListener.
        mDataBinding.pickerSystolic.setOnValueChangeListenerInScrolling(
            SystolicPickerChangeListener(
                this@NewRecordActivity
            )
        )
        // Displayed values are set first, and the bounds come from the first and last strings
        // parsed as Int. App.allNumbers must be non-empty and numeric, or first()/toInt() throws;
        // the same holds for the diastolic and pulse lists.
        mDataBinding.pickerSystolic.setDisplayedValues(App.allNumbers.toTypedArray())
        mDataBinding.pickerSystolic.minValue = App.allNumbers.first().toInt()
        mDataBinding.pickerSystolic.maxValue = App.allNumbers.last().toInt()

        mDataBinding.pickerDiastolic.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_bold
            )
        )
        mDataBinding.pickerDiastolic.setOnValueChangeListenerInScrolling(
            DiastolicPickerChangeListener(
                this@NewRecordActivity
            )
        )
        mDataBinding.pickerDiastolic.setDisplayedValues(App.numberList.toTypedArray())
        mDataBinding.pickerDiastolic.minValue = App.numberList.first().toInt()
        mDataBinding.pickerDiastolic.maxValue = App.numberList.last().toInt()

        mDataBinding.pickerPulse.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_bold
            )
        )
        // Pulse gets no scroll listener here, so it never reaches updateBloodLevel and only
        // matters at save time.
        mDataBinding.pickerPulse.setDisplayedValues(App.smallNumbers.toTypedArray())
        mDataBinding.pickerPulse.minValue = App.smallNumbers.first().toInt()
        mDataBinding.pickerPulse.maxValue = App.smallNumbers.last().toInt()

        mDataBinding.pickerYear.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_semi_bold
            )
        )
        val yearList = viewModel.yearList
        mDataBinding.pickerYear.setDisplayedValues(yearList.toTypedArray())
        // The year picker gets no min or max here. Its value is set to the last index of yearList.
        mDataBinding.pickerYear.value = viewModel.yearList.lastIndex

        mDataBinding.pickerDate.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_semi_bold
            )
        )
        // Builds the date picker's entries. The cursor starts on the first day of the current year
        // with minutes and seconds cleared.
        val dates = ArrayList<String>()
        val dateCursor = Calendar.getInstance()
        dateCursor.set(Calendar.DAY_OF_YEAR, 1)
        dateCursor.set(Calendar.HOUR, 0)
        dateCursor.set(Calendar.MINUTE, 0)
        dateCursor.set(Calendar.SECOND, 0)
        val endOfRange = Calendar.getInstance()
        // endOfRange starts at the current moment. This block only moves it when its year differs
        // from a freshly read current year.
        if (endOfRange.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            endOfRange.add(Calendar.YEAR, 1)
            endOfRange.set(Calendar.DAY_OF_YEAR, 1)
            endOfRange.set(Calendar.HOUR, 0)
            endOfRange.set(Calendar.MINUTE, 0)
            endOfRange.set(Calendar.SECOND, 0)
            endOfRange.add(Calendar.DATE, -1)
        }
        // One "MMM d" entry per day from the start of the year up to the end of the range
        while (!dateCursor.after(endOfRange)) {
            // Locale.ENGLISH keeps the month abbreviations in English whatever the device language
            // is. A new formatter is created on each pass.
            val simpleDateFormat = SimpleDateFormat("MMM d", Locale.ENGLISH)
            dates.add(simpleDateFormat.format(Date(dateCursor.timeInMillis)))
            dateCursor.add(Calendar.DATE, 1)
        }
        // No value or bounds are set for the date picker. The save handler reads tvDate, not this
        // picker.
        mDataBinding.pickerDate.setDisplayedValues(dates.toTypedArray())

        mDataBinding.pickerHour.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_semi_bold
            )
        )
        val listHours = mDataBinding.pickerHour.resources.getStringArray(R.array.hour_display)
        mDataBinding.pickerHour.setDisplayedValues(listHours)
        // Takes the sixth entry of hour_display and the 31st of minute_display, parsed as Int.
        // Both arrays need at least that many entries, and those entries must be numeric.
        mDataBinding.pickerHour.value = listHours[5].toInt()

        mDataBinding.pickerMinute.setContentTextTypeface(
            ResourcesCompat.getFont(
                this@NewRecordActivity, R.font.montserrat_semi_bold
            )
        )
        val listMinutes = mDataBinding.pickerMinute.resources.getStringArray(R.array.minute_display)
        mDataBinding.pickerMinute.setDisplayedValues(listMinutes)
        mDataBinding.pickerMinute.value = listMinutes[30].toInt()
        // Starting at 50/50 and classifying at once gives block 1 (normal, bloodLevel 2, green),
        // so a record saved without touching the pickers still has a band.
        mDataBinding.pickerSystolic.value = 50
        mDataBinding.pickerDiastolic.value = 50
        updateBloodLevel(mDataBinding.pickerSystolic, mDataBinding.pickerDiastolic)

        // A second entry point to the same notes dialog as llAddNote.
        mDataBinding.llAddNoteOption.let {
            AppUtils.setOnClickAction(it) { tagDialog?.show() }
        }

        mDataBinding.tvDate.let {
            AppUtils.setOnClickAction(it) {
                val calendar: Calendar = Calendar.getInstance()
                // Opens on today's date. Calendar's zero-based month is passed as DatePickerDialog
                // expects, and the chosen date is handled by RecordDateSetListener.
                val datePickerDialog =
                    DatePickerDialog(
                        this@NewRecordActivity, R.style.TimePickerTheme,
                        RecordDateSetListener(this@NewRecordActivity),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE)
                    )
                datePickerDialog.show()
            }
        }

        mDataBinding.tvTime.let {
            AppUtils.setOnClickAction(it) {
                val calendar: Calendar = Calendar.getInstance()
                // The false argument makes the picker show a 12-hour clock, while tvTime's initial
                // text is 24-hour.
                val timeSetDialog = TimePickerDialog(
                    this@NewRecordActivity,
                    R.style.TimePickerTheme,
                    RecordTimeSetListener(this@NewRecordActivity),
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    false
                )
                timeSetDialog.show()
            }
        }

        mDataBinding.tvSave.let {
            // tvDate must stay in dd/MM/yyyy form. year takes its last four characters, and
            // epochDate parses it into midnight of that day in the default time zone, leaving out
            // the time. Text in any other shape makes parse throw. The date and time are taken
            // from tvDate and tvTime, and note is the diagnosis label set by updateBloodLevel.
            AppUtils.setOnClickAction(it) {
                // If the database or its recordDao is null, nothing is inserted, but the screen
                // still navigates away below.
                database?.let { appDatabase ->
                    appDatabase.recordDao()?.let { recordDao ->
                        recordDao.insert(
                            BloodPressureRecord(
                                id = 0,
                                systolicPressure = mDataBinding.pickerSystolic.value,
                                diastolicPressure = mDataBinding.pickerDiastolic.value,
                                pulse = mDataBinding.pickerPulse.value,
                                levelValue = levelColor,
                                bloodLevel = bloodLevel,
                                year = mDataBinding.tvDate.text.toString().takeLast(4),
                                date = mDataBinding.tvDate.text.toString(),
                                time = mDataBinding.tvTime.text.toString(),
                                epochDate = SimpleDateFormat("dd/MM/yyyy").parse(
                                    (mDataBinding.tvDate.text.toString())
                                ).time,
                                note = mDataBinding.tvDiagnose.text.toString(),
                                list = selectedNotes
                            )
                        )
                    }
                }
                // After the insert returns, the screen goes to MainActivity and closes, the same
                // exit as onBackPressed.
                AppUtils.startBaseScreen(this@NewRecordActivity, MainActivity::class.java)
                finish()
            }
        }
    }

    /**
     * The first callback receives the selected notes and stores them. The second receives the
     * current list and opens the note editor. Each callback then dismisses the dialog.
     */
    fun createTagDialog() {
        tagDialog = BPNotesDialog(this, true, null, {
            //onItemSelected
            selectedNotes = it
            tagDialog?.dismiss()
        }, {
            // Request code 1001 is the value onActivityResult checks. The list passed in is cast
            // to ArrayList<Note> so it can go into the bundle as parcelables.
            startActivityForResult(Intent(this, EditAddNotesActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("SCREEN_NEW_RECORD", "screen_new_record")
                bundle.putParcelableArrayList("LIST_TAG_NEW_RECORD", it as ArrayList<Note>)
                putExtras(bundle)
            }, 1001)

            tagDialog?.dismiss()
        })

    }


    /**
     * INVISIBLE rather than GONE keeps each indicator's space in the layout, so showing a
     * different band does not shift the other views.
     */
    fun hideLevel1() {
        mDataBinding.levelIndicator1.visibility = View.INVISIBLE
        mDataBinding.levelMarker1.visibility = View.INVISIBLE
    }

    fun hideLevel2() {
        mDataBinding.levelIndicator2.visibility = View.INVISIBLE
        mDataBinding.levelMarker2.visibility = View.INVISIBLE
    }

    fun hideLevel3() {
        mDataBinding.levelIndicator3.visibility = View.INVISIBLE
        mDataBinding.levelMarker3.visibility = View.INVISIBLE
    }

    fun hideLevel4() {
        mDataBinding.levelIndicator4.visibility = View.INVISIBLE
        mDataBinding.levelMarker4.visibility = View.INVISIBLE
    }

    fun hideLevel5() {
        mDataBinding.levelIndicator5.visibility = View.INVISIBLE
        mDataBinding.levelMarker5.visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1001 together with result 1002 rebuilds the dialog. A fresh BPNotesDialog
        // replaces tagDialog and is shown again, and selectedNotes is left as it was.
        if (requestCode == 1001 && resultCode == 1002) {
            createTagDialog()
            tagDialog?.show()
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
