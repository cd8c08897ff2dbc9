/*
 * Shared test helpers. idleUntil pumps Robolectric's main looper until a condition holds or a
 * timeout passes. exitStatusOf runs code with System.exit turned into a caught exception and
 * always restores the previous security manager. resetAppState clears the app's static state and
 * is called from @After.
 */
package com.solvatra.heartmonitor.mytracker

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.security.Permission

/** Runs the main looper until [done] holds; work on Dispatchers.IO runs on a real thread. */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Drains main-looper work each round; the 10 ms sleep below gives real background threads
        // time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // check throws IllegalStateException with this message once the deadline passes.
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/** Runs [block], refusing any System.exit it makes; returns the refused exit status, or null. */
@Suppress("DEPRECATION")
fun exitStatusOf(block: () -> Unit): Int? {
    class ExitRefused(val status: Int) : SecurityException()
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        /**
         * Allowing every other permission keeps the rest of the code running, including the call
         * in finally that restores the previous manager.
         */
        override fun checkPermission(perm: Permission) {}
        /**
         * Throwing from checkExit stops System.exit before the JVM halts and carries the status
         * out to the catch.
         */
        override fun checkExit(status: Int) = throw ExitRefused(status)
    })
    return try {
        block()
        null
    } catch (e: ExitRefused) {
        e.status
    } finally {
        System.setSecurityManager(previous)
    }
}

/**
 * Robolectric makes a new App for every test in one JVM, while the app keeps process-wide state
 * in statics (built once per process on a phone). Call from @After so the next test starts fresh.
 */
fun resetAppState() {
    // The database is closed before the reference is dropped, so its connection does not stay open
    // into the next test.
    com.solvatra.heartmonitor.mytracker.database.AppDatabase.instance?.close()
    com.solvatra.heartmonitor.mytracker.database.AppDatabase.instance = null
    App.instance = null
    App.allNumbers.clear()
    App.numberList.clear()
    App.smallNumbers.clear()
    com.solvatra.heartmonitor.mytracker.utils.AdConfig.interstitialCounter = 0
    com.solvatra.heartmonitor.mytracker.utils.AdConfig.clickCount = 0
    com.solvatra.heartmonitor.mytracker.utils.AdConfig.interstitialAd = null
}
