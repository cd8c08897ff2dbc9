/*
 * View model that InfoFragment supplies to BaseFragment through getViewModelClass. It declares no
 * properties.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.info

import androidx.lifecycle.MutableLiveData
import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class InfoListViewModel : BaseViewModel() {

    init {
        ArrayList<Any>()
        MutableLiveData(ArrayList<Any>())
    }
}
