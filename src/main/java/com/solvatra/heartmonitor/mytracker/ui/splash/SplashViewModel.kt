/*
 * Declares an empty view model for the splash screen; BaseViewModel supplies everything.
 */
package com.solvatra.heartmonitor.mytracker.ui.splash

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class SplashViewModel : BaseViewModel(){


}
