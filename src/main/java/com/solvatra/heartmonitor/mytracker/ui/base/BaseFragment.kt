/*
 * Base for screens built on data binding: a subclass names its layout and view model class, and
 * this class wires both to the host activity. The host must implement Navigator. In that case
 * onAttach stores the host as the activity, gets the view model through viewModelFactory and gives
 * it the navigator. onCreateView inflates the layout and binds the view model to its viewModel
 * variable. onViewCreated adds touch listeners, tells the navigator, then runs setupData before
 * setupViews, and onDestroyView resets the shared progress state and clears both disposable
 * containers.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solvatra.heartmonitor.mytracker.BR
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.PreferencesSource
import com.solvatra.heartmonitor.mytracker.data.scheduler.Scheduler
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    /**
     * Holds subscriptions tied to the view; it is cleared, not disposed, in onDestroyView, so it
     * still accepts new ones when the view is recreated.
     */
    val disposables = CompositeDisposable()

    @LayoutRes
    abstract fun getResourceLayout(): Int

    abstract fun getViewModelClass(): Class<VM>

    /**
     * Must be assigned before onAttach runs, because onAttach reads it to build the view model.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: VM
    lateinit var dataBinding: DB
    lateinit var dataManager: PreferencesSource
    lateinit var scheduler: Scheduler
    private lateinit var activity: Activity
    lateinit var navigators: Navigator

    private val progressDialog by lazy { ProgressDialog(activity) }

    override fun getContext(): Context = activity

    // Every view except text inputs gets the touch listener, recursively through the hierarchy
    fun attachTouchListeners(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener(KeyboardHideTouchListener(this))
        }
        if (view is ViewGroup && view.childCount > 0) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                attachTouchListeners(innerView)
            }
        }
    }

    open fun openActivity(act: Class<*>, bundle: Bundle?) {
        val intent = Intent(activity, act).apply {
            // The intent always gets an extras bundle, an empty one when none is passed.
            bundle?.let { putExtras(it) } ?: run { putExtras(Bundle()) }
        }
        startActivity(intent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("Fragment", this::class.java.simpleName)
        if (context is Navigator) {
            context.onFragmentAttached(this)
            activity = context as Activity
            navigators = context
            // ViewModelProvider returns the instance it already keeps for this fragment if one
            // exists, so the factory runs only the first time, while the navigator is set again on
            // every attach.
            viewModel = ViewModelProvider(this, viewModelFactory).get(getViewModelClass())
            viewModel.navigator = navigators
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout id of NO_LAYOUT (0) or less gives no view, and then onViewCreated is not
        // called.
        return if (getResourceLayout() > NO_LAYOUT) {
            dataBinding = DataBindingUtil.inflate(inflater, getResourceLayout(), container, false)
            dataBinding.setVariable(BR.viewModel, viewModel)
            dataBinding.root
        } else {
            null
        }
    }

    class ProgressDialog: Dialog {

        constructor(context: Context) : super(context) {
            setCancelable(false)
            // Window features must be requested before content is set, so this call has to stay
            // ahead of setContentView.
            requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            setContentView(R.layout.progress_circle);
            window?.let {
                it.setBackgroundDrawableResource(android.R.color.transparent)
            }

        }

    }

    abstract fun setupViews()

    abstract fun setupData()

    override fun onDetach() {
        super.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the progress state to 0, then clears both the view model's and the fragment's
        // disposables; BaseViewModel.onCleared leaves its own untouched.
        viewModel.progressBar.stateSubject.onNext(0)
        viewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachTouchListeners(view)
        navigators.onFragmentViewCreated(this)
        setupData()
        setupViews()
    }

    companion object {
        const val NO_LAYOUT = 0
    }
}
