/*
 * Lets the host activity hear when a BaseFragment attaches or creates its view.
 */
package com.solvatra.heartmonitor.mytracker.ui.base

interface Navigator {
    fun onFragmentAttached(fragment: BaseFragment<*, *>)
    fun onFragmentViewCreated(fragment: BaseFragment<*, *>)
}
