/*
 * Wraps an integer counter in a BehaviorSubject and exposes it as a Boolean stream that reads true
 * while the counter is positive.
 */
package com.solvatra.heartmonitor.mytracker.utils

import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

class StateObservable(schedulerProvider: Scheduler) : Observable<Boolean>() {
    /**
     * Starts at 0, so each new subscriber first receives false; the subject replays the latest
     * count on subscribe.
     */
    val stateSubject = BehaviorSubject.createDefault(0)

    init {
        stateSubject
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe {
            }
    }

    // Emits whether the current state counter is positive.
    override fun subscribeActual(observer: Observer<in Boolean>) {
        // Each subscriber gets its own mapped chain, so a count of 2 yields true while 0 or any
        // negative count yields false.
        stateSubject.map { it > 0 }.subscribe(observer)
    }

}
