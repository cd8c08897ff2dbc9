/*
 * Records in the app-private SharedPreferences file that rating happened; the one method only ever
 * writes true under its key and never clears it.
 */
package com.solvatra.heartmonitor.mytracker.data.local

import android.content.Context

/**
 * Plain preferences file "data": MainActivity reads its "rated" flag and "counts" on back.
 */
object AppPreferences {

    /**
     * Written at once with commit(), as callers may end the process right after.
     */
    fun markRated(context: Context) {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).commit()
    }
}
