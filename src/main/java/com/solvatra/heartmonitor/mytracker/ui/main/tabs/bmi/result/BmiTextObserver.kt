package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result

import androidx.lifecycle.Observer
import com.solvatra.heartmonitor.mytracker.App

class BmiTextObserver(val fragment: BmiResultFragment) : Observer<String> {

    override fun onChanged(label: String?) {
        // The label captured now is joined with each later subtitle value; it replaces the one before.
        App.getInstance().subtitle.removeObservers(fragment)
        App.getInstance().subtitle.observe(fragment, LabelValueObserver(fragment, label))
    }
}
