/*
 * Provides the years from 2016 through the current year as four-digit strings, building a new list
 * on every read of yearList.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class YearListViewModel : BaseViewModel() {
    val yearList: List<String> get() {
        val yearList: MutableList<String> = ArrayList()
        // Locale.ENGLISH keeps the formatted years in ASCII digits whatever the device language
        // is.
        val dateFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        // The calendar starts near the beginning of 2016. The loop adds one year at a time while
        // that point is not after now, so a current year of 2018 yields 2016, 2017 and 2018.
        calendar[Calendar.YEAR] = 2016
        calendar[Calendar.DAY_OF_YEAR] = 1
        calendar[Calendar.HOUR] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        val now = Calendar.getInstance()
        while (!calendar.after(now)) {
            val year = Date(calendar.timeInMillis)
            yearList.add(dateFormat.format(year))
            calendar.add(Calendar.YEAR, 1)
        }
        return yearList
    }
}
