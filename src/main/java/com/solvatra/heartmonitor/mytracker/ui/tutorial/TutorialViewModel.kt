/*
 * Declares an empty view model for the tutorial screen; BaseViewModel supplies everything.
 */
package com.solvatra.heartmonitor.mytracker.ui.tutorial

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class TutorialViewModel: BaseViewModel() {
}
