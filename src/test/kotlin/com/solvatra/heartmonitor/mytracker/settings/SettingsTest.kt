/*
 * Checks every row of the settings tab through the real main activity. openSettings opens the tab
 * before each test, and the test then taps one row and reads the intents, dialogs, toasts, files
 * and preferences that follow. Intents are taken from Main's shadow with started, and chosen
 * unwraps chooser intents so the inner intent can be checked. The export tests read the CSV both
 * through the shared content URI and straight from the documents folder.
 */
package com.solvatra.heartmonitor.mytracker.settings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.ads.control.admob.AppOpenManager
import com.google.android.play.core.review.ReviewManager
import com.solvatra.heartmonitor.mytracker.R
import com.solvatra.heartmonitor.mytracker.data.model.BloodPressureRecord
import com.solvatra.heartmonitor.mytracker.data.model.Note
import com.solvatra.heartmonitor.mytracker.database.AppDatabase
import com.solvatra.heartmonitor.mytracker.dialog.FeedbackDialog
import com.solvatra.heartmonitor.mytracker.idleUntil
import com.solvatra.heartmonitor.mytracker.rate.RatingDialog
import com.solvatra.heartmonitor.mytracker.resetAppState
import com.solvatra.heartmonitor.mytracker.ui.feedback.FeedbackActivity
import com.solvatra.heartmonitor.mytracker.ui.language.LanguageActivity
import com.solvatra.heartmonitor.mytracker.ui.main.MainActivity
import com.solvatra.heartmonitor.mytracker.ui.main.tabs.settings.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter, so each use returns the application of the running test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun openSettings() {
        // Turned on first so the share and privacy tests can see a row switch it off.
        AppOpenManager.getInstance().isAppResumeEnabled = true
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(main.findViewById(R.id.ll_settings))
        // The rows tapped later are found in Main's view tree, so the Settings tab must be the one
        // showing.
        assertTrue(main.currentFragment is SettingsFragment)
    }

    @After
    fun tearDown() {
        resetAppState()
        // FileProvider keeps the roots it parsed in a static cache; each test has its own folders
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Clicks past DebouncedClickListener's 300 ms window, then runs what the click posted. */
    private fun click(v: View) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400))
        v.performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun row(id: Int) = click(main.findViewById(id))
    /**
     * Returns and consumes the next started intent, or null when none was started.
     */
    private fun started() = shadowOf(main).nextStartedActivity
    /**
     * Asserts a chooser and returns the intent it wraps; the !! fails if none is wrapped.
     */
    private fun chosen(chooser: Intent): Intent {
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Only systolic and note vary, which is all the CSV test needs; the other fields are fixed.
     */
    private fun record(sys: Int, note: String) = BloodPressureRecord(
        0, sys, 80, 70, "#FF0000", 2, "2024", "01/02/2024", "08:30", 1704067200000L, note,
        arrayListOf(Note("Run", true))
    )

    @Test
    fun languageRowOpensLanguageScreenFromMain() {
        row(R.id.relay_language_options)
        val intent = started()
        assertEquals(LanguageActivity::class.java.name, intent.component!!.className)
        assertEquals("screen_main", intent.getStringExtra("SCREEN_MAIN"))
    }

    @Test
    fun exportSharesCsvThroughFileProvider() {
        AppDatabase.instance!!.recordDao().insert(record(120, "x"))
        row(R.id.relay_export_as_file)
        var chooser: Intent? = null
        // Export finishes asynchronously, so the loop keeps the first intent seen, since started
        // consumes it.
        idleUntil { started()?.also { chooser = it } != null }
        val share = chosen(chooser!!)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/csv", share.type)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI must use the app's own FileProvider authority.
        assertEquals("com.solvatra.heartmonitor.mytracker.provider", uri.authority)
        assertTrue(uri.lastPathSegment!!.matches(Regex("BloodPressure_\\d+\\.csv")))
        // Without the read grant the chosen app could not open the URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // the content URI reads back the exported file
        val text = app.contentResolver.openInputStream(uri)!!.bufferedReader().readText()
        // One header line plus one line for the single record.
        assertEquals(2, text.lines().filter { it.isNotEmpty() }.size)
    }

    @Test
    fun csvHasHeaderFromColumnsAndOneRowPerRecordWithListColumnEmpty() {
        val dao = AppDatabase.instance!!.recordDao()
        dao.insert(record(120, "said \"hi\", twice"))
        dao.insert(record(135, ""))
        row(R.id.relay_export_as_file)
        idleUntil { started() != null }
        val dir = File(app.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "CSV")
        // single() relies on each test having fresh folders, so only this export's file is there.
        val file = dir.listFiles()!!.single()
        assertTrue(file.name.matches(Regex("BloodPressure_\\d+\\.csv")))
        val columns = listOf(
            "id", "systolicPressure", "diastolicPressure", "pulse", "levelValue", "bloodLevel",
            "year", "date", "time", "epochDate", "note", "list"
        )
        // Every value is quoted and quotes inside a value are doubled. Ids 1 and 2 come from
        // inserting with id 0, the list column is empty after the last comma, and the trailing ""
        // is the newline ending the file.
        assertEquals(
            listOf(
                columns.joinToString(",") { "\"$it\"" },
                "\"1\",\"120\",\"80\",\"70\",\"#FF0000\",\"2\",\"2024\",\"01/02/2024\",\"08:30\",\"1704067200000\",\"said \"\"hi\"\", twice\",",
                "\"2\",\"135\",\"80\",\"70\",\"#FF0000\",\"2\",\"2024\",\"01/02/2024\",\"08:30\",\"1704067200000\",\"\",",
                ""
            ),
            file.readText().split("\n")
        )
    }

    private fun openRating(): RatingDialog {
        row(R.id.relay_rate_us)
        return ShadowDialog.getLatestDialog() as RatingDialog
    }

    /**
     * Reads key "rated" in the "data" preferences, false when missing.
     */
    private fun rated() = app.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("rated", false)

    @Test
    fun rateUsDialogActions() {
        // close only dismisses
        var dialog = openRating()
        click(dialog.findViewById(R.id.iv_close))
        assertFalse(dialog.isShowing)
        assertFalse(rated())
        // rate asks play core for the review flow; its task stays pending on this host
        dialog = openRating()
        click(dialog.findViewById(R.id.btn_rate))
        // The rate button must have given the fragment a ReviewManager, read by reflection from
        // its field.
        val reviewManager = SettingsFragment::class.java.getDeclaredField("reviewManager").apply { isAccessible = true }
        assertTrue(reviewManager.get(main.currentFragment) is ReviewManager)
        assertTrue(dialog.isShowing)
        // feedback (RateDialogListener) sends the rating and text by mail and marks rated
        dialog.ratingBar.rating = 4f
        dialog.feedbackEdit.setText("Nice & fast\n#1")
        click(dialog.findViewById(R.id.btn_feedback))
        assertFalse(dialog.isShowing)
        // The rating goes into the plain prefix as 4.0; only the typed content is encoded, with &
        // as %26, the newline as %0A and # as %23.
        assertEquals(
            "mailto:feedback@mail.example,feedback@mail.example?subject=Feedback to Blood Pressure" +
                "&body=Rate : 4.0\nContent: Nice%20%26%20fast%0A%231",
            chosen(started()).data.toString()
        )
        assertTrue(rated())
        // later marks rated and closes
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().commit()
        // Clearing the preferences just before this resets rated, so the later button's effect can
        // be seen.
        dialog = openRating()
        click(dialog.findViewById(R.id.btn_later))
        assertFalse(dialog.isShowing)
        assertTrue(rated())
    }

    @Test
    fun shareStartsTextChooserAfter250ms() {
        row(R.id.relay_share)
        // App-open resume is switched off at once, while the share chooser waits for a 250 ms
        // delay.
        assertFalse(AppOpenManager.getInstance().isAppResumeEnabled)
        assertNull(started())
        // Advancing exactly 250 ms must be enough for the posted share to run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250))
        val send = chosen(started())
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The shared text must end with the app's store page link.
        assertTrue(
            send.getStringExtra(Intent.EXTRA_TEXT)!!
                .endsWith("https://play.google.com/store/apps/details?id=com.solvatra.heartmonitor.mytracker")
        )
    }

    @Test
    fun privacyPolicyOpensBrowserAndResumeRestoresAppOpen() {
        row(R.id.relay_privacy_policy)
        val view = started()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://policy.example/privacy/", view.dataString)
        // Leaving for the browser turns app-open resume off, and the fragment's onResume turns it
        // back on.
        assertFalse(AppOpenManager.getInstance().isAppResumeEnabled)
        main.currentFragment.onResume()
        assertTrue(AppOpenManager.getInstance().isAppResumeEnabled)
    }

    @Test
    fun feedbackDialogSendsEncodedMailThenCloses() {
        row(R.id.relay_feedback)
        val dialog = ShadowDialog.getLatestDialog() as FeedbackDialog
        dialog.findViewById<EditText>(R.id.et_feedback).setText("a&b c")
        click(dialog.findViewById(R.id.tv_send))
        val mail = chosen(started())
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // & becomes %26 and the space becomes %20.
        assertEquals("mailto:feedback@app.example?subject=Feedback to Blood Pressure&body=a%26b%20c", mail.dataString)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun emptyFeedbackIsRefusedInDialogAndScreen() {
        val blank = app.getString(R.string.this_field_must_not_be_blank)
        row(R.id.relay_feedback)
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        click(dialog.findViewById(R.id.tv_send))
        assertEquals(blank, ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertNull(started())

        // Clearing the toast record makes the second check see only the screen's toast.
        ShadowToast.reset()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        click(screen.findViewById(R.id.tv_send))
        assertEquals(blank, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun backupSignInShowsAccount() {
        row(R.id.relay_backup_restore)
        val request = shadowOf(main).nextStartedActivityForResult
        // The sign-in request must use request code 123.
        assertEquals(123, request.requestCode)
        val signedIn = main.findViewById<TextView>(R.id.signed_in_text)
        // a result without an account leaves the text as it was
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        // A cancelled result with no data leaves the text empty.
        assertEquals("", signedIn.text.toString())
        shadowOf(main).receiveResult(
            request.intent, Activity.RESULT_OK,
            Intent().putExtra("displayName", "Ann Lee").putExtra("email", "ann@mail.example")
        )
        // The text combines the displayName and email extras as "name (email)".
        assertEquals("Signed in as Ann Lee (ann@mail.example)", signedIn.text.toString())
    }
}
