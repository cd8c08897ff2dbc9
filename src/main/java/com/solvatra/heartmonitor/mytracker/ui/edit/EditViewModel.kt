/*
 * Declares a view model that adds no members to BaseViewModel.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class EditViewModel : BaseViewModel()
