/*
 * Covers the back press on MainActivity. Depending on "counts" and "rated" in the "data"
 * preferences, back either shows a RatingDialog or ends the app. exitStatusOf runs a block and
 * returns the exit status when the block ended the app, or null when it did not, so each test can
 * tell a dialog from an exit. The dialog's Later, feedback and Rate buttons are then driven to
 * check what each stores and whether it exits.
 */
package com.solvatra.heartmonitor.mytracker.main

import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.EditText
import com.google.android.play.core.review.testing.FakeReviewManager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.exitStatusOf
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.main.ReviewInfoCompleteListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BackRatingTest {
    @After fun tearDown() = resetAppState()

    private fun MainActivity.data() = getSharedPreferences("data", Context.MODE_PRIVATE)

    /** Presses back; returns the rating dialog it showed, or null when back ended the app. */
    private fun MainActivity.back(): RatingDialog? {
        // The dialog that was latest before the press is kept, so an older dialog cannot pass as
        // the one this press showed.
        val before = ShadowDialog.getLatestDialog()
        val status = exitStatusOf { onBackPressed() }
        val dialog = ShadowDialog.getLatestDialog()
        // A non-null status means back ended the app; it must be a normal exit with status 0, and
        // the activity must be finishing.
        if (status != null) {
            assertEquals(0, status)
            assertTrue(isFinishing)
            return null
        }
        assertTrue(dialog !== before && dialog is RatingDialog && dialog.isShowing)
        return dialog as RatingDialog
    }

    @Test fun `first back shows the rating dialog, later stores the next count and exits`() {
        val act = startMain()
        val dialog = act.back()!!
        assertEquals(0, exitStatusOf { tapView(dialog.findViewById(R.id.btn_later)) })
        // After the first back on a fresh start, Later stores counts 2 and does not mark rated.
        assertEquals(2, act.data().getInt("counts", 0))
        assertFalse(act.data().getBoolean("rated", false))
    }

    @Test fun `the dialog shows on counts 1-4, 6, 8 and 10, back exits on the others and once rated`() {
        val act = startMain()
        // Each count from 1 to 11 is written before one back press. A shown dialog is dismissed so
        // the next press starts clean; counts 5, 7, 9 and 11 exit instead.
        val shown = (1..11).filter { n ->
            act.data().edit().putInt("counts", n).commit()
            act.back()?.also { it.dismiss() } != null
        }
        assertEquals(listOf(1, 2, 3, 4, 6, 8, 10), shown)
        // Rated takes precedence even at count 1, which would otherwise show the dialog.
        act.data().edit().putInt("counts", 1).putBoolean("rated", true).commit()
        assertNull(act.back())
    }

    @Test fun `send feedback starts a mailto chooser, marks rated and exits`() {
        val act = startMain()
        val dialog = act.back()!!
        dialog.findViewById<EditText>(R.id.edt_feedback).setText("fine & #1")
        assertEquals(0, exitStatusOf { tapView(dialog.findViewById(R.id.btn_feedback)) })
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The feedback text is percent-encoded into the mailto URI: space becomes %20, & becomes
        // %26 and # becomes %23, giving fine%20%26%20%231.
        assertTrue(mail.data.toString().endsWith("Content: fine%20%26%20%231"))
        assertTrue(act.data().getBoolean("rated", false))
    }

    @Test fun `rate asks play core for a review, which stays pending on this host until it answers`() {
        val act = startMain()
        val dialog = act.back()!!
        // Rate neither exits nor closes the dialog here, because the review request never
        // completes on the test host; reviewInfo therefore stays null.
        assertNull(exitStatusOf { tapView(dialog.findViewById(R.id.btn_rate)) })
        assertTrue(act.reviewManager != null && dialog.isShowing)
        assertNull(act.reviewInfo)
        assertFalse(act.data().getBoolean("rated", false))

        // once play core answers, the review flow marks rated and exits
        val fake = FakeReviewManager(act)
        act.reviewManager = fake
        // Completing the request by hand with the fake manager's task lets the flow go on, and
        // idling the looper runs it through to the exit.
        ReviewInfoCompleteListener(act, dialog).onComplete(fake.requestReviewFlow())
        assertEquals(0, exitStatusOf { shadowOf(getMainLooper()).idle() })
        assertTrue(act.data().getBoolean("rated", false) && !dialog.isShowing)
    }
}
