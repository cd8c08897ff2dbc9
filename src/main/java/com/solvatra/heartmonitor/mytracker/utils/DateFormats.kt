/*
 * Holds one shared month/day/year date formatter for reuse across the app.
 */
package com.solvatra.heartmonitor.mytracker.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat

object DateFormats {
    @SuppressLint("SimpleDateFormat")
    val MONTH_DAY_YEAR = SimpleDateFormat("MM/dd/yyyy")

}
