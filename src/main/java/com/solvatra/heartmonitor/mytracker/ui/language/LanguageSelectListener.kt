/*
 * Callback through which a language row hands the tapped language back to the screen.
 */
package com.solvatra.heartmonitor.mytracker.ui.language

import com.solvatra.heartmonitor.mytracker.data.model.LanguageModel

interface LanguageSelectListener {
    fun onLanguageSelected(data: LanguageModel)
}
