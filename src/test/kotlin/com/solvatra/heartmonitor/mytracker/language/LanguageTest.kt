/*
 * Drives LanguageActivity through both of its entry paths, reading and writing the "MY_PRE"
 * preferences directly. Before a choice is confirmed ("nativeLanguage" false), the saved language
 * moves to the top of the list; after confirmation the list keeps its fixed order. Done stores the
 * checked ISO code, marks the choice confirmed and sets both the default and the resource locale.
 * It then opens the tutorial, or the main screen when the activity was started with the
 * SCREEN_MAIN extra.
 */
package com.solvatra.heartmonitor.mytracker.language

import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.tutorial.TutorialActivity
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
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MY_PRE", Context.MODE_PRIVATE)

    @After fun tearDown() {
        // Done changes the process-wide default locale, so it is put back before the next test
        // runs.
        Locale.setDefault(Locale.US)
        resetAppState()
    }

    private fun tap(v: View) {
        // Runs main-looper work due within 400 ms before the click, then runs everything the click
        // posted.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(getMainLooper()).idle()
    }

    /**
     * Maps the adapter's languages to ISO codes in display order; checked() keeps only the checked
     * ones.
     */
    private fun LanguageActivity.isos() = adapter!!.languages.map { it.isoLanguage }
    private fun LanguageActivity.checked() = adapter!!.languages.filter { it.isCheck }.map { it.isoLanguage }

    @Test fun `current language first, one choice checked, Done saves it and opens the tutorial`() {
        prefs.edit().putString("KEY_LANGUAGE", "fr").commit()
        val act = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // The fixed order is en, pt, fr, es, hi, as the second test shows; the unconfirmed fr
        // moves to the front.
        assertEquals(listOf("fr", "en", "pt", "es", "hi"), act.isos())
        assertEquals(listOf("fr"), act.checked())

        val list = act.findViewById<RecyclerView>(R.id.rcl_language)
        // Position 3 in this order is es; because only one language can be checked, fr loses its
        // check.
        tap(list.findViewHolderForAdapterPosition(3)!!.itemView)
        assertEquals(listOf("es"), act.checked())
        tap(act.findViewById(R.id.iv_done))

        assertEquals("es", prefs.getString("KEY_LANGUAGE", null))
        assertTrue(prefs.getBoolean("nativeLanguage", false))
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", act.resources.configuration.locales[0].language)
        assertEquals(TutorialActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test fun `once confirmed the order stays fixed, and from Settings Done opens Main`() {
        prefs.edit().putString("KEY_LANGUAGE", "hi").putBoolean("nativeLanguage", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), LanguageActivity::class.java)
            .putExtra("SCREEN_MAIN", "SCREEN_MAIN")
        val act = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        // The confirmed hi stays in its fixed last place while still checked.
        assertEquals(listOf("en", "pt", "fr", "es", "hi"), act.isos())
        assertEquals(listOf("hi"), act.checked())

        tap(act.findViewById(R.id.iv_done))
        assertEquals("hi", prefs.getString("KEY_LANGUAGE", null))
        assertEquals(MainActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
    }
}
