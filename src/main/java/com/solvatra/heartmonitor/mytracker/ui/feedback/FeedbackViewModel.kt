/*
 * An empty view model, present because the feedback screen's base class needs one.
 */
package com.solvatra.heartmonitor.mytracker.ui.feedback

import com.solvatra.heartmonitor.mytracker.ui.base.BaseViewModel

class FeedbackViewModel : BaseViewModel()
