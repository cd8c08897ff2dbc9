/*
 * Empty view model whose class BMICalculatorFragment returns from getViewModelClass.
 */
package com.solvatra.heartmonitor.mytracker.ui.main.tabs.bmi.calculator

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class BMICalculatorViewModel : BaseViewModel() {
}
