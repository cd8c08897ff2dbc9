/*
 * Empty view model that BmiResultFragment supplies to BaseFragment through getViewModelClass.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.result

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class BmiResultViewModel : BaseViewModel()
