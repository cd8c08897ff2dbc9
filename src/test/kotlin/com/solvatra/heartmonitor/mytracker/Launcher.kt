/*
 * Starts the app's splash screen under Robolectric, advances the main looper 30 simulated seconds
 * and prints the short class name of the activity the splash started, or null if none.
 */
package com.solvatra.heartmonitor.mytracker

import android.os.Looper
import com.solvatra.heartmonitor.mytracker.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command: Robolectric is the host; it creates the real App, starts
 * SplashActivity as the launcher does, lets the splash run out and prints the screen it opened.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor moves the paused looper's clock forward and runs everything that falls due, so
        // delayed splash work fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        println("Started: " + shadowOf(splash).nextStartedActivity?.component?.shortClassName)
    }
}
