package com.solvatra.heartmonitor.mytracker.data.scheduler

/**
 * One accessor per kind of work: CPU-bound, main thread and blocking I/O.
 */
interface Scheduler {
    fun computation2():com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
    fun mainThread2():com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
    fun io2():com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
}
