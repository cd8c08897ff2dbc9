/*
 * Polls the condition every 10 ms for up to 10 seconds, running the Robolectric main looper
 * between checks so that posted callbacks execute. It checks once more at the end and fails the
 * test if the condition still does not hold.
 */
package com.bytedance.sdk.openadsdk

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Waits for work on the SDK's background threads, running the main looper meanwhile. */
fun await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    assertTrue("condition not reached in time", condition())
}
