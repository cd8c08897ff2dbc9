/*
 * Builds each screen's view model and fills in its shared dependencies. create picks the branch
 * for the requested class and constructs the view model with no arguments. For a BaseViewModel, it
 * then assigns the factory's data source and scheduler and a new StateObservable built on that
 * scheduler. BaseFragment calls it through ViewModelProvider, which caches the result per
 * fragment, so one factory instance can serve all the listed screens.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solvatra.heartmonitor.mytracker.data.PreferencesSource
import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import com.solvatra.heartmonitor.mytracker.ui.edit.EditViewModel
import com.solvatra.heartmonitor.mytracker.ui.edit_add_notes.EditAddNotesViewModel
import com.solvatra.heartmonitor.mytracker.ui.feedback.FeedbackViewModel
import com.solvatra.heartmonitor.mytracker.ui.history.HistoryViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.MainViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.BMIViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.calculator.BMICalculatorViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result.BmiResultViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.info.InfoListViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.info.InfoViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings.SettingsViewModel
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.tracker.TrackerViewModel
import com.solvatra.heartmonitor.mytracker.ui.new_record.YearListViewModel
import com.solvatra.heartmonitor.mytracker.ui.splash.SplashViewModel
import com.solvatra.heartmonitor.mytracker.ui.tutorial.TutorialViewModel
import com.solvatra.heartmonitor.mytracker.utils.StateObservable

class ViewModelFactory(private val mDataManager: PreferencesSource, private val mScheduler: Scheduler) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Each test asks whether modelClass is the listed class or a supertype of it, so branches
        // are checked top to bottom. A request for a shared supertype such as BaseViewModel
        // therefore resolves to SplashViewModel, the first branch.
        val viewModel = when {
            //MAIN GROUP
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel()
            modelClass.isAssignableFrom(TutorialViewModel::class.java) -> TutorialViewModel()
            modelClass.isAssignableFrom(MainViewModel::class.java) -> MainViewModel()

            modelClass.isAssignableFrom(TrackerViewModel::class.java) -> TrackerViewModel()

            modelClass.isAssignableFrom(InfoListViewModel::class.java) -> InfoListViewModel()

            modelClass.isAssignableFrom(SettingsViewModel::class.java) -> SettingsViewModel()

            //NESTED GROUP
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> FeedbackViewModel()
            modelClass.isAssignableFrom(EditAddNotesViewModel::class.java) -> EditAddNotesViewModel()
            modelClass.isAssignableFrom(HistoryViewModel::class.java) -> HistoryViewModel()
            modelClass.isAssignableFrom(YearListViewModel::class.java) -> YearListViewModel()
            modelClass.isAssignableFrom(EditViewModel::class.java) -> EditViewModel()

            //SUBSCREENS INFO
            modelClass.isAssignableFrom(InfoViewModel::class.java) -> InfoViewModel()

            modelClass.isAssignableFrom(BMIViewModel::class.java) -> BMIViewModel()
            modelClass.isAssignableFrom(BMICalculatorViewModel::class.java) -> BMICalculatorViewModel()
            modelClass.isAssignableFrom(BmiResultViewModel::class.java) -> BmiResultViewModel()

            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }

        // Dependencies are injected after construction rather than through constructors, so the
        // lateinit fields are set before create returns.
        if (viewModel is BaseViewModel) {

            viewModel.apply {
                this.dataManager = this@ViewModelFactory.mDataManager
                this@apply.scheduler = this@ViewModelFactory.mScheduler
                // Here scheduler is the field assigned just above, so this line must stay after
                // that assignment; each create call makes a separate StateObservable.
                progressBar = StateObservable(scheduler)

            }
        }
        // This unchecked cast holds because the chosen branch builds a subtype of modelClass.
        return viewModel as T
    }

}
