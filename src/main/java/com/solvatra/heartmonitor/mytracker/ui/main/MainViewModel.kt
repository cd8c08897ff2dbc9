/*
 * Empty view model that fills MainActivity's BaseActivity type parameter.
 */
package com.solvatra.heartmonitor.mytracker.ui.main

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class MainViewModel() : BaseViewModel()
