/*
 * Drives the app's start under Robolectric. startSplash builds SplashActivity, advances the main
 * looper past its wait and returns the class name of the activity it started. StartTest checks a
 * fresh install, then a second onCreate over the same files. That second onCreate must not seed or
 * fill anything twice or change the install time. The tests also check the open count and the
 * push-event flags, and after each test tearDown empties both remote-config ids and calls
 * resetAppState.
 */
package com.solvatra.heartmonitor.mytracker.start

import android.os.Looper.getMainLooper
import com.ads.control.admob.AdmobManager
import com.ads.control.admob.AppOpenManager
import com.ads.control.ads.AdConfigHolder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.solvatra.heartmonitor.mytracker.App
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.splash.SplashActivity
import com.solvatra.heartmonitor.mytracker.utils.AdConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the splash as the launcher does, lets its 3 s run out; returns the screen it opened. */
fun startSplash(): String? {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    // Runs every main-looper task posted within 4 s, so the splash's timed hand-off has happened
    // before the checks.
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
    assertTrue(splash.isFinishing)
    // This is null when the splash started no activity.
    return shadowOf(splash).nextStartedActivity?.component?.className
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    @After fun tearDown() {
        // Empties both ids so the defaults one test sets do not reach a later test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("banner" to "", "inter_add" to ""))
        resetAppState()
    }

    private fun notes() = app.database!!.noteDao().getAll().map { it.tag }

    @Test fun `start seeds the notes once, applies the remote config and opens Language, then Main`() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("banner" to "ban-1", "inter_add" to "add-1"))
        assertEquals(LanguageActivity::class.java.name, startSplash())
        assertEquals(1, app.dataManager.openApp)
        assertSame(app, App.getInstance())
        assertTrue(AdmobManager.getInstance().splashShown)
        assertTrue(SplashActivity::class.java in AppOpenManager.getInstance().disabledActivities)
        assertEquals(listOf("ban-1", "add-1", false), listOf(AdConfig.bannerId, AdConfig.interAddId, AdConfig.adsEnabled))
        assertEquals(app.adConfig, AdConfigHolder.instance!!.config)
        val seeded = listOf("Left", "Right", "Nightmare", "Diet", "Lazy", "Run", "Melt", "Crazy", "Signature")
        assertEquals(seeded.sorted(), notes().sorted())
        // A lambda, so each call reads the lists anew, both before and after the second onCreate.
        val lists = { listOf(App.allNumbers.size, App.numberList.size, App.smallNumbers.size) }
        assertEquals(listOf(281, 281, 181), lists())
        // Size 281 with first "20" and last "300" fits one entry per whole number: 300 − 20 + 1 =
        // 281.
        assertEquals(listOf("20", "300"), listOf(App.allNumbers.first(), App.allNumbers.last()))
        val installed = app.dataManager.installTime
        assertTrue(installed in 1..System.currentTimeMillis())

        // a new process over the same files: nothing seeded twice, the lists filled once
        resetAppState()
        app.onCreate()
        assertEquals(seeded.sorted(), notes().sorted())
        assertEquals(listOf(281, 281, 181), lists())
        assertEquals(installed, app.dataManager.installTime)
        // With intentMain set, the splash opens Main instead of Language, and this counts as the
        // second open.
        app.dataManager.intentMain = true
        assertEquals(MainActivity::class.java.name, startSplash())
        assertEquals(2, app.dataManager.openApp)
    }

    @Test fun `open events are flagged on the 3rd and 5th open, none once 7 days have passed since the stored install`() {
        val dm = app.dataManager
        val flags = (1..6).map { startSplash(); listOf(dm.isPushEventOpen3Day, dm.isPushEventOpen5Day) }
        // The count rises at the 3rd open (the 3-day flag) and at the 5th (the 5-day flag), and a
        // flag once set stays set.
        assertEquals(listOf(0, 0, 1, 1, 2, 2), flags.map { it.count { f -> f } })
        // flags[3] is the 4th open: the 3-day flag is set and the 5-day one is not yet.
        assertEquals(listOf(true, false), flags[3])

        dm.openApp = 2
        dm.isPushEventOpen3Day = false
        dm.isPushEventOpen5Day = false
        // 8 × 24 × 3,600,000 ms = 691,200,000 ms, one day past the 7-day limit.
        dm.installTime = System.currentTimeMillis() - 8 * 24 * 3600000L
        repeat(3) { startSplash() }
        // openApp goes from 2 to 5, so opens 3, 4 and 5 passed with both flags left false.
        assertEquals(listOf(5, false, false), listOf(dm.openApp, dm.isPushEventOpen3Day, dm.isPushEventOpen5Day))
    }
}
