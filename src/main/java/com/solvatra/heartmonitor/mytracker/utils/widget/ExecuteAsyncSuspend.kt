/*
 * Launches one coroutine that runs a prepare step, then work on the IO dispatcher, then a result
 * callback.
 */
package com.solvatra.heartmonitor.mytracker.utils.widget

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> CoroutineScope.executeAsync(prepareBlock: suspend () -> Unit,
                                    callback: (T?) -> Unit,
                                    workBlock: suspend () -> T?) = launch {
    prepareBlock.invoke()
    val result = withContext(Dispatchers.IO) {
        workBlock.invoke()
    }
    // Runs in the scope's own context once the IO work has returned, and may receive null.
    callback.invoke(result)
}
