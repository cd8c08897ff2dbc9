/*
 * Checks that the feedback screen sends typed text as a mail chooser and closes on back. The
 * screen is built from an explicit intent, text is typed, and the looper is idled before send is
 * tapped. The mail intent is then unwrapped from the chooser, and its address, subject and body
 * are compared as one string.
 */
package com.solvatra.heartmonitor.mytracker.settings

import android.content.Intent
import android.os.Looper.getMainLooper
import android.widget.EditText
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.feedback.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun sendsEncodedMailChooserAndBackCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java)
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.edt_feedback).setText("x y#z")
        // Idling 400 ms first puts the tap past the 300 ms click debounce that the shared helpers
        // also wait out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        screen.findViewById<android.view.View>(R.id.tv_send).performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Only the body is percent-encoded, the space as %20 and # as %23; the subject keeps its
        // plain spaces.
        assertEquals("mailto:feedback@app.example?subject=Feedback to Blood Pressure&body=x%20y%23z", mail.dataString)
        @Suppress("DEPRECATION")
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
