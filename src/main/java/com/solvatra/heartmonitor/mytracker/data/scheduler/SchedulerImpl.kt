package com.solvatra.heartmonitor.mytracker.data.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Each scheduler is looked up once at construction, so every accessor returns the same instance on
 * every call.
 */
class SchedulerImpl : Scheduler {
    /**
     * RxJava's computation pool is sized to the CPU count.
     */
    private val computationScheduler: com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler = Schedulers.computation()
    /**
     * The RxJava I/O pool grows as needed, suited to blocking calls.
     */
    private val ioScheduler: com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler = Schedulers.io()
    /**
     * Runs work on the Android main looper.
     */
    private val mainThreadScheduler: com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler = AndroidSchedulers.mainThread()


    override fun computation2(): com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler {
        return computationScheduler
    }

    override fun mainThread2(): com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler {
        return mainThreadScheduler
    }

    override fun io2(): com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler {
        return ioScheduler
    }
}
