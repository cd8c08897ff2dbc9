/*
 * Empty view model that InfoDetailActivity supplies to BaseActivity through getViewModelClass.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.info

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class InfoViewModel : BaseViewModel()
