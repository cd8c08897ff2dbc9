/*
 * Adds no members, so implementing it means implementing exactly PreferencesHelper.
 */
package com.solvatra.heartmonitor.mytracker.data

import com.solvatra.heartmonitor.mytracker.data.local.PreferencesHelper

interface PreferencesSource : PreferencesHelper {
}
