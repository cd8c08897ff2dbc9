/*
 * Shared singleton callback that takes a string and an int and does nothing.
 */
package com.solvatra.heartmonitor.mytracker.ui.new_record

object NoOpTypeCallback : (String, Int) -> Unit {
    override fun invoke(p1: String, p2: Int) {}
}
