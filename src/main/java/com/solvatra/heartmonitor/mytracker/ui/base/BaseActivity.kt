package com.solvatra.heartmonitor.mytracker.ui.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.AppUtils
import com.solvatra.heartmonitor.mytracker.BR
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.PreferencesSource
import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * Base Activity class that implements [Navigator].
 */
abstract class BaseActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity(),
    Navigator {

    lateinit var factory: ViewModelFactory

    lateinit var dataManager: PreferencesSource

    lateinit var schedulerProvider: Scheduler

    protected val disposables: CompositeDisposable by lazy(CompositeDisposableFactory)

    lateinit var mViewModel: VM

    lateinit var mDataBinding: DB

    val binding: DB get() = mDataBinding

    val viewModel: VM get() = mViewModel

    /**
     * Gives the fragment the same factory, scheduler and preferences this activity took from App.
     */
    override fun onFragmentAttached(fragment: BaseFragment<*, *>) {
        fragment.apply {
            viewModelFactory = this@BaseActivity.factory
            scheduler = this@BaseActivity.schedulerProvider
            dataManager = this@BaseActivity.dataManager
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        (application as? App)?.let {
            factory = it.viewModelFactory
            dataManager = it.dataManager
            schedulerProvider = it.scheduler
        }

        AppUtils.setupUIOutTouchKeyboard(this)

        Log.d("Screen", javaClass.simpleName)

        // prepare runs before super.onCreate and before the layout exists, so it must not use
        // mDataBinding or mViewModel.
        prepare()
        super.onCreate(savedInstanceState)

        val layoutId = getLayoutId()
        mDataBinding = DataBindingUtil.setContentView(this, layoutId)

        // The provider is scoped to this activity, so the same view model comes back after a
        // configuration change.
        mViewModel =
            ViewModelProvider(this, factory).get(getViewModelClass())
        // Pass the view model to the layout's data binding variable
        mDataBinding.setVariable(BR.viewModel, mViewModel)


        // Everything is ready, initialize views
        setupViews()
        // Set up the View observers
        setupObservers()
    }

    open fun navigateTo(activity: Class<*>, bundle: Bundle?) {
        // A null bundle becomes an empty one, so the intent always carries extras.
        val intent = Intent(this, activity).apply { putExtras(bundle ?: Bundle()) }
        startActivity(intent)
    }

    /**
     * Sets up the content view for the respective activity.
     */
    protected abstract fun getLayoutId(): Int

    protected abstract fun prepare()
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Once everything is set up, activities can customize their UI
     * e.g. hide and show certain elements.
     */

    protected abstract fun setupViews()

    /**
     * Activities can also subscribe to observe key [live data][LiveData]
     * to perform UI operations and provide the user to make input
     * (such as touches, swipes etc.)
     */

    protected abstract fun setupObservers()

    private object CompositeDisposableFactory : () -> CompositeDisposable {

        override fun invoke() = CompositeDisposable()

    }

    class ProgressDialog(context: Context) : Dialog(context) {
        init {
            setCancelable(false)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.progress_circle)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Built on first use; it cannot be cancelled and shows with a transparent background.
     */
    protected val progressDialog by lazy { ProgressDialog(this) }
}
