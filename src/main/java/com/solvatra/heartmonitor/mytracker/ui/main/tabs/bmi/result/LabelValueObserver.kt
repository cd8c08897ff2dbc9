/*
 * Joins a label fixed at construction with each new subtitle, giving "label | value". A null on
 * either side prints as "null".
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result

import androidx.lifecycle.Observer

class LabelValueObserver(val fragment: BmiResultFragment, val label: String?) : Observer<String> {

    override fun onChanged(value: String?) {
        fragment.dataBinding.tvBmiLabel.text = label + " | " + value
    }
}
