/*
 * Abstracts the three RxJava schedulers callers use: computation, UI thread and I/O.
 */
package com.solvatra.heartmonitor.mytracker.data.scheduler

interface Scheduler {
    fun computation():io.reactivex.Scheduler
    fun ui():io.reactivex.Scheduler
    fun io():io.reactivex.Scheduler
}
