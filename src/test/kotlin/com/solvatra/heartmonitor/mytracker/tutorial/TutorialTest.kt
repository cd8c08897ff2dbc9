/*
 * Tests TutorialActivity's three-page pager through taps on Next, Back and Skip. After each tap it
 * reads the page, the lit dot, Next's label and the visibility of Back and Skip. Leaving the
 * tutorial must set intentMain and start MainActivity, and a later startSplash must then go
 * straight to Main.
 */
package com.solvatra.heartmonitor.mytracker.tutorial

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.ImageView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.start.startSplash
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.tutorial.TutorialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @After fun tearDown() = resetAppState()

    private fun tap(v: View) {
        // Lets main-looper tasks posted within 400 ms run before the click; the idle() afterwards
        // runs whatever the click posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /** Page shown, the lit dot (1..3), Next's label, Back and Skip visibility. */
    private fun TutorialActivity.state() = with(binding) {
        // indexOfFirst gives -1 when no dot shows ic_dot_01, so lit is 0 then; otherwise page n
        // lights dot n + 1.
        val lit = listOf(dot1, dot2, dot3).indexOfFirst { it.resId() == R.drawable.ic_dot_01 } + 1
        listOf(viewPager.currentItem, lit, tvNext.text, tvBack.visibility, tvSkip.visibility)
    }

    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test fun `Next and Back move through three pages, the last Next opens Main and later starts skip Language`() {
        val act = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val b = act.binding
        assertEquals(3, b.viewPager.adapter!!.itemCount)
        tap(b.tvNext)
        assertEquals(listOf(1, 2, "Next", View.VISIBLE, View.VISIBLE), act.state())
        tap(b.tvNext)
        // On the last page Skip is INVISIBLE and keeps its space, while on the first page Back is
        // GONE.
        assertEquals(listOf(2, 3, "Let's start", View.VISIBLE, View.INVISIBLE), act.state())
        tap(b.tvBack)
        assertEquals(listOf(1, 2, "Next", View.VISIBLE, View.VISIBLE), act.state())
        tap(b.tvBack)
        assertEquals(listOf(0, 1, "Next", View.GONE, View.VISIBLE), act.state())
        tap(b.tvNext)
        tap(b.tvNext)
        // The third Next from page 0 is pressed on the last page, and it leaves the tutorial.
        tap(b.tvNext)
        assertEquals(true, act.dataManager.intentMain)
        assertEquals(MainActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
        // intentMain outlives the activity, so the splash now skips Language.
        assertEquals(MainActivity::class.java.name, startSplash())
    }

    @Test fun `Skip on the first page sets intentMain and opens Main`() {
        val act = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        tap(act.binding.tvSkip)
        assertEquals(true, act.dataManager.intentMain)
        assertEquals(MainActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
