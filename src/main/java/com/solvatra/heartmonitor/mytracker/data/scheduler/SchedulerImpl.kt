/*
 * Backs Scheduler with RxJava's shared computation and I/O schedulers and the Android main-thread
 * scheduler. Each is fetched once at construction, so every call returns the same instance.
 */
package com.solvatra.heartmonitor.mytracker.data.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerImpl : Scheduler {
    private val computationScheduler: io.reactivex.Scheduler = Schedulers.computation()
    private val ioScheduler: io.reactivex.Scheduler = Schedulers.io()
    private val mainThreadScheduler: io.reactivex.Scheduler = AndroidSchedulers.mainThread()


    override fun computation(): io.reactivex.Scheduler {
        return computationScheduler
    }

    override fun ui(): io.reactivex.Scheduler {
        return mainThreadScheduler
    }

    override fun io(): io.reactivex.Scheduler {
        return ioScheduler
    }
}
