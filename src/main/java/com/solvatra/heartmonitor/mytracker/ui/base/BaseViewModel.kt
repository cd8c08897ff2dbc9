/*
 * Shared state for screen view models: ViewModelFactory fills scheduler, dataManager and
 * progressBar right after construction, and BaseFragment.onAttach sets navigator, so none of them
 * may be read before those steps run.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import androidx.lifecycle.ViewModel
import com.solvatra.heartmonitor.mytracker.data.PreferencesSource
import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import com.solvatra.heartmonitor.mytracker.utils.StateObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class BaseViewModel : ViewModel() {

    lateinit var scheduler: Scheduler
    lateinit var dataManager: PreferencesSource
    lateinit var progressBar: StateObservable
    lateinit var navigator: Navigator
    val disposables = CompositeDisposable()
    private val progressDialog by lazy { BehaviorSubject.create<Any>() }


    override fun onCleared() {

    }


}
