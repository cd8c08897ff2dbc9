/*
 * Drives the tracker tab: a filter switcher over summary stats, an add button that counts records
 * for analytics and decides between an interstitial ad and the new-record screen, a history link,
 * a record list and a grouped bar chart of systolic against diastolic readings. setupData opens or
 * reuses the shared Room database, preloads an ad, wires the list adapter and builds the chart
 * from DAO queries run synchronously on the main thread. setupViews reads that database with !!,
 * so setupData has to have assigned it first. The filter index is the state shared between the two
 * arrow handlers and updateStats, which maps it to max, min, average or first-record values.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.Room
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.databinding.FragmentTrackerBinding
import com.solvatra.heartmonitor.mytracker.ui.adapter.RecordAdapter
import com.solvatra.heartmonitor.mytracker.ui.base.BaseFragment
import com.solvatra.heartmonitor.mytracker.ui.edit.EditActivity
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryActivity
import com.solvatra.heartmonitor.mytracker.ui.new_record.NewRecordActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import com.solvatra.heartmonitor.mytracker.utils.CustomMarkerView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.android.gms.ads.interstitial.InterstitialAd

class TrackerFragment: BaseFragment<TrackerViewModel, FragmentTrackerBinding>() {

    /**
     * Index into R.array.filter and the selector for updateStats; starts at 0, which shows the
     * per-field maximums.
     */
    private var filterIndex = DEFAULT_FILTER
    var adapter: RecordAdapter? = null
    /**
     * Set only in setupData from AppDatabase.INSTANCE; every later use dereferences it with !!.
     */
    var database: AppDatabase? = null

    /**
     * Null until the load callback in loadInterstitialAd delivers an ad; passed as-is to
     * showInterstitialAd even if still null.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Shows the current filter label and stats, then wires the arrows, add and history buttons,
     * starts the record load and observes the records.
     */
    override fun setupViews() {
        val arrFilter = this.resources.obtainTypedArray(R.array.filter)

        dataBinding.tvFilter.text = arrFilter.getText(filterIndex)
        updateStats(filterIndex)

        // Back arrow wraps from the first entry to the last: for an array of length 4, index 0
        // becomes 3, while 2 becomes 1.
        AppUtils.setOnClickAction(dataBinding.ivBack) {
            when (filterIndex) {
                0 -> {
                    dataBinding.tvFilter.text = arrFilter.getText(arrFilter.length() - 1)
                    filterIndex = arrFilter.length() - 1
                }
                else -> {
                    filterIndex -= 1
                    dataBinding.tvFilter.text = arrFilter.getText(filterIndex)
                }
            }
            updateStats(filterIndex)
        }

        // Forward arrow wraps the other way: for length 4, index 3 increments to 4, equals the
        // length and resets to 0.
        AppUtils.setOnClickAction(dataBinding.ivNext) {
            filterIndex += 1
            if (filterIndex == arrFilter.length()) {
                filterIndex = 0
            }
            dataBinding.tvFilter.text = arrFilter.getText(filterIndex)
            updateStats(filterIndex)
        }

        AppUtils.setOnClickAction(dataBinding.llAdd) {
            // The count and first-creation time persist in dataManager, so milestones count across
            // sessions rather than per screen.
            dataManager.createRecord += 1
            if (dataManager.createTime == 0L) {
                dataManager.createTime = System.currentTimeMillis()
            }

            // Milestone events; the 7-day variants fire once if reached within a week of the first record
            when (dataManager.createRecord) {
                3 -> {
                    AppUtils.logFirebaseEvent(requireContext(), "add_record_3")

                    // 604800000 ms is 7 × 24 × 3600 × 1000, one week; the flag stops this event
                    // from firing again if the count ever returns to 3.
                    if (!dataManager.isPushEventCreate3Day && System.currentTimeMillis() - dataManager.createTime <= 604800000L) {
                        AppUtils.logFirebaseEvent(requireContext(), "add_record_3_7day")
                        dataManager.isPushEventCreate3Day = true
                    }
                }

                5 -> {
                    AppUtils.logFirebaseEvent(requireContext(), "add_record_5")

                    if (!dataManager.isPushEventCreate5Day && System.currentTimeMillis() - dataManager.createTime <= 604800000L) {
                        AppUtils.logFirebaseEvent(requireContext(), "add_record_5_7day")
                        dataManager.isPushEventCreate5Day = true
                    }
                }

                10 -> {
                    AppUtils.logFirebaseEvent(requireContext(), "add_record_10")
                }

                15 -> {
                    AppUtils.logFirebaseEvent(requireContext(), "add_record_15")
                }

                else -> AppUtils.logFirebaseEvent(requireContext(), "add_record")
            }

            // If the current counter is an ad position, only the ad is shown here and the counter
            // is left unchanged; otherwise the screen opens directly, the counter advances and an
            // ad is preloaded for the next position. For positions containing "2": a click at
            // counter 1 opens the screen, moves to 2 and loads an ad, and the next click shows it.
            if (AdConfig.interstitialPositions.contains(AdConfig.interstitialCounter.toString())) {
                com.ads.control.admob.AdmobManager.getInstance().showInterstitialAd(
                    requireContext(), interstitialAd, TrackerAdCallback(this))
            }else {
                openActivity(NewRecordActivity::class.java, null)
                AdConfig.interstitialCounter++
                loadInterstitialAd()
            }
        }

        AppUtils.setOnClickAction(dataBinding.llHistory) {
            // Opens history and finishes the host activity, so back from history does not return
            // to this tab.
            this@TrackerFragment.openActivity(HistoryActivity::class.java, null)
            activity?.finish()
        }

        // The database, progress bar and view model are captured into locals before being handed
        // to the coroutine task lambdas.
        val appDatabase = database!!
        val progressBar = dataBinding.progressBar
        val trackerViewModel = viewModel
        AppUtils.launchCoroutineTask(
            (requireContext() as LifecycleOwner).lifecycleScope,
            progressShowCoroutine = {
                ProgressShowCoroutine(progressBar)()
            },
            loadRecordsCoroutine = {
                trackerViewModel.loadRecords(appDatabase)
            },
            hideProgressLambda = HideProgressLambda(progressBar, trackerViewModel)
        )

        // The observer is bound to the activity's lifecycle, not the fragment view's. Each change
        // hands the list to the adapter and shows "view more" past three records.
        viewModel.recordsLiveData.observe(requireActivity(), RecordsObserver(this))
    }

    /**
     * Must run before setupViews' database reads, since it is the only place the database field is
     * assigned.
     */
    override fun setupData() {
        val context = requireContext()
        // Lazily creates the shared database instance
        if (AppDatabase.INSTANCE == null) {
            synchronized(AppDatabase::class) {
                AppDatabase.INSTANCE = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "AppDatabase")
                    .allowMainThreadQueries()
                    .build()
            }
        }
        database = AppDatabase.INSTANCE

        loadInterstitialAd()

        dataBinding.rvRecords.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())

            // Filled from the DAO's labels further down; the x-axis formatter and the axis width
            // both depend on its size.
            val labels = ArrayList<String>()
            // A tapped row opens EditActivity with the record, its list position and a marker
            // string saying it came from the tracker screen.
            this@TrackerFragment.adapter = RecordAdapter(requireContext(), ArrayList()) { record, position ->
                val bundle = Bundle().apply {
                    putString("SCREEN_TRACKER", "screen_tracker")
                    putInt("POS_RECORD_TRACKER", position)
                    putParcelable("USER_RECORD_TRACKER", record)
                }
                this@TrackerFragment.openActivity(EditActivity::class.java, bundle)
            }
            setAdapter(this@TrackerFragment.adapter)

            // Configures the chart once: no description or pinch zoom, fixed 0–300 left axis, no
            // right axis and a legend drawn inside along the bottom left.
            dataBinding.chart.apply {
                description.isEnabled = false

                setDescription(null)
                setPinchZoom(false)

                setDrawBarShadow(false)
                setDrawGridBackground(false)
                setGridBackgroundColor(Color.TRANSPARENT);

                setScaleYEnabled(false)
                extraBottomOffset = 30f
                extraTopOffset = 8f

                legend.apply {
                    isEnabled = true
                }

                axisRight.apply {
                    isEnabled = false
                }

                // Group width is (barWidth + barSpace) × 2 data sets + groupSpace = (0.2 + 0.2) ×
                // 2 + 0.2 = 1.0, so each label gets exactly one x unit.
                val groupSpace = 0.2f
                val barSpace = 0.2f
                val barWidth = 0.2f

                // Starts zoomed 1.2× horizontally and not at all vertically; Y scaling is disabled
                // above, so only horizontal zoom applies.
                setScaleMinima(1.2f, 1f)

                // With a group width of 1.0, at most 10 label groups are visible at once.
                setVisibleXRangeMaximum(10f)

                setOnChartValueSelectedListener(ChartSelectionListener())

                // The marker is given the chart view before being attached so it can position
                // itself against the chart's bounds.
                val markerView = CustomMarkerView(requireContext(), R.layout.custom_marker_view)
                markerView.apply {
                    chartView = this@TrackerFragment.dataBinding.chart
                }
                markerView.chartView.description.toString()

                marker = markerView

                val legend = legend
                legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                legend.orientation = Legend.LegendOrientation.HORIZONTAL
                legend.setDrawInside(true)
                legend.yOffset = 5f
                legend.xOffset = 0f
                legend.yEntrySpace = 0f
                legend.textSize = 10f

                val appDatabase = database!!
                for (label in appDatabase.bloodPressureDao().getLabels()) {
                    labels.add(label)
                }

                // Centred labels with granularity 1 put one label under the middle of each
                // one-unit group after groupBars runs.
                xAxis.apply {
                    valueFormatter = IndexAxisValueFormatter(labels)
                    typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
                    textColor = Color.parseColor("#323232")
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    textSize = 10f
                    setCenterAxisLabels(true)
                    setDrawGridLines(false)
                    isEnabled = true
                    axisLineColor = Color.parseColor("#00000000")
                    yOffset = 8f
                }

                axisLeft.apply {
                    typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular)
                    textColor = Color.parseColor("#323232")
                    textSize = 10f
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    valueFormatter = com.github.mikephil.charting.formatter.d()
                    enableGridDashedLine(5f, 5f, 0f)
                    isEnabled = true
                    spaceTop = 35f
                    axisMinimum = 0f
                    // The Y range is fixed at 0–300, so readings above 300 draw past the top of
                    // the axis.
                    axisMaximum = 300f
                    axisLineColor = Color.parseColor("#00000000")
                    xOffset = 8f
                }

                val dataSets: MutableList<IBarDataSet> = ArrayList()
                val valuesSystolic: MutableList<BarEntry> = ArrayList()
                val valuesDiastolic: MutableList<BarEntry> = ArrayList()

                // Each record yields one systolic and one diastolic entry at the same x (its id);
                // groupBars later moves entries to positions by index.
                val collection = appDatabase.bloodPressureDao().getLast10Records()
                for (record in collection) {
                    val valueSys = BarEntry(record.id.toFloat(), record.systolic.toFloat())
                    valuesSystolic.add(valueSys)

                    val valueDia = BarEntry(record.id.toFloat(), record.diastolic.toFloat())
                    valuesDiastolic.add(valueDia)
                }

                val set1 = BarDataSet(valuesSystolic, getString(R.string.systolic))

                set1.apply {
                    color = Color.parseColor("#F7B11E")
                    // Zero decimal digits, so bar values show as whole numbers.
                    valueFormatter = com.github.mikephil.charting.formatter.DefaultValueFormatter(0)
                    valueTextSize = 10f
                    valueTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.montserrat_semi_bold)
                }

                val set2 = BarDataSet(valuesDiastolic, getString(R.string.diastolic))
                set2.apply {
                    color = Color.parseColor("#00C57E")
                    valueFormatter = com.github.mikephil.charting.formatter.DefaultValueFormatter(0)
                    valueTextSize = 10f
                    valueTypeface =
                        androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.montserrat_semi_bold)
                }

                dataSets.add(set1)
                dataSets.add(set2)

                val data = BarData(dataSets)
                // Data must be set before the next line, since barData reads the chart's current
                // data.
                this@TrackerFragment.dataBinding.chart.data = data

                // Bar width has to be set before getGroupWidth and groupBars, both of which use
                // it.
                barData.barWidth = barWidth;

                xAxis.apply {
                    axisMinimum = 0f

                    // The x range spans one group width per label: five labels give 1.0 × 5 = 5.
                    axisMaximum =
                        0f + barData.getGroupWidth(groupSpace, barSpace) * labels.size
                }
                (barData.getGroupWidth(groupSpace, barSpace) * labels.size + 0f).toString()

                // Starting at 0 with the same spacing as above lays group i over [i, i + 1),
                // matching the axis range and centred labels.
                groupBars(0f, groupSpace, barSpace)

                animateY(1000)
                invalidate()
            }
        }
    }

    /**
     * With no records, or an index outside 0–3, falls through to showing 0 for all three fields.
     */
    private fun updateStats(filterIndex: Int) {
        val appDatabase = database!!
        if (appDatabase.bloodPressureDao().getAllRecords().isNotEmpty()) {
            when (filterIndex) {
                0 -> {
                    val latestRecords: List<BloodPressureRecord> =
                        appDatabase.bloodPressureDao().getAllRecords()
                    // Maximums are taken per field independently, so the three numbers shown may
                    // come from different records.
                    val maxValue = BloodPressureRecord(
                        latestRecords.maxOf { it.systolic },
                        latestRecords.maxOf { it.diastolic },
                        latestRecords.maxOf { it.heartRate }
                    )

                    dataBinding.tvSystolic.text = maxValue.systolic.toString()
                    dataBinding.tvDiastolic.text = maxValue.diastolic.toString()
                    dataBinding.tvHeartRate.text = maxValue.heartRate.toString()
                    return
                }
                1 -> {
                    val latestRecords: List<BloodPressureRecord> =
                        appDatabase.bloodPressureDao().getAllRecords()
                    val minValue = BloodPressureRecord(
                        latestRecords.minOf { it.systolic },
                        latestRecords.minOf { it.diastolic },
                        latestRecords.minOf { it.heartRate }
                    )

                    dataBinding.tvSystolic.text = minValue.systolic.toString()
                    dataBinding.tvDiastolic.text = minValue.diastolic.toString()
                    dataBinding.tvHeartRate.text = minValue.heartRate.toString()
                    return
                }
                2 -> {
                    // Averages are computed by the DAO and arrive as Int, unlike the other cases,
                    // which work over the full list.
                    val avgSys: Int = appDatabase.bloodPressureDao().getAverageSys()
                    val avgDia: Int = appDatabase.bloodPressureDao().getAverageDia()
                    val avgHr: Int = appDatabase.bloodPressureDao().getAverageHr()
                    val avgValue = BloodPressureRecord(avgSys, avgDia, avgHr)

                    dataBinding.tvSystolic.text = avgValue.systolic.toString()
                    dataBinding.tvDiastolic.text = avgValue.diastolic.toString()
                    dataBinding.tvHeartRate.text = avgValue.heartRate.toString()
                    return
                }
                3 -> {
                    val latestRecords: List<BloodPressureRecord> =
                        appDatabase.bloodPressureDao().getAllRecords()
                    // Shows the record at index 0 of getAllRecords, so which record appears
                    // depends on the DAO's ordering.
                    val latestValue = BloodPressureRecord(
                        latestRecords[0].systolic,
                        latestRecords[0].diastolic,
                        latestRecords[0].heartRate
                    )

                    dataBinding.tvSystolic.text = latestValue.systolic.toString()
                    dataBinding.tvDiastolic.text = latestValue.diastolic.toString()
                    dataBinding.tvHeartRate.text = latestValue.heartRate.toString()
                    return
                }
            }
        }

        // Only the systolic, diastolic and heart-rate zeros of this record are used.
        val newRecord = BloodPressureRecord(0, 0, 0, 0, "", 0, "", "", "", 0L, "", ArrayList<Note>())

        dataBinding.tvSystolic.text = newRecord.systolic.toString()
        dataBinding.tvDiastolic.text = newRecord.diastolic.toString()
        dataBinding.tvHeartRate.text = newRecord.heartRate.toString()
    }

    /**
     * Loads only when online and only when the current counter is an ad position, so an ad is
     * fetched just ahead of the click that shows it.
     */
    fun loadInterstitialAd() {
        if (AppUtils.isNetworkConnected(requireContext())) {
            if (AdConfig.interstitialPositions.contains(AdConfig.interstitialCounter.toString())) {
                com.ads.control.admob.AdmobManager
                    .getInstance()
                    .loadInterstitial(requireContext(), getString(R.string.inter_add),
                        object: com.ads.control.funtion.AdCompleteCallback() {
                            override fun onAdLoaded(interstitialAd: InterstitialAd?) {
                                // Stores the loaded ad in the fragment's field, shadowed here by
                                // the callback parameter of the same name.
                                this@TrackerFragment.interstitialAd = interstitialAd
                            }
                        })
            }
        }
    }

    companion object {
        const val DEFAULT_FILTER = 0
    }

    override fun getViewModelClass(): Class<TrackerViewModel> {
        return TrackerViewModel::class.java
    }

    override fun getResourceLayout(): Int {
        return R.layout.fragment_tracker
    }
}
