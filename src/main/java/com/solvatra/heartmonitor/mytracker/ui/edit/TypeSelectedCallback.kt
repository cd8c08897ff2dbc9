/*
 * Singleton function object taking a string and an index; invoking it does nothing.
 */
package com.solvatra.heartmonitor.mytracker.ui.edit

object TypeSelectedCallback : (String, Int) -> Unit {
    override fun invoke(type: String, disactiveIndex: Int) {
    }
}
