/*
 * Empty view model for the settings tab; it adds nothing to BaseViewModel.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class SettingsViewModel : BaseViewModel() {

}
