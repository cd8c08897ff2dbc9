/*
 * Robolectric tests for StatsReporter. Each test points ThreadPoolUtils.apiBase at a local
 * HttpServer, or cuts the network. The server records each request's method, path and body and
 * answers with a chosen status and text. The test then runs the reporter against a fresh
 * SettingsManager. setUp resets the statics that outlive a test (the SDK context, SdkConfig,
 * ReportSwitch.state and lastReportTime), and tearDown stops the server and clears apiBase.
 */
package com.bytedance.sdk.openadsdk.core.report

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.util.Base64
import com.bytedance.sdk.openadsdk.await
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.LogUploader
import com.bytedance.sdk.openadsdk.core.SdkConfig
import com.bytedance.sdk.openadsdk.utils.DeviceUtils
import com.bytedance.sdk.openadsdk.utils.ThreadPoolUtils
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatsReporterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Synchronized because the server's handler thread appends to it while the test thread reads
     * it.
     */
    private val requests = Collections.synchronizedList(mutableListOf<Pair<String, String>>())
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        AdSdkManager.context = app
        SdkConfig.instance = SdkConfig().apply { appId = "5001" }
        ReportSwitch.state.set(1)
        StatsReporter.lastReportTime.set(0)
    }

    @After
    fun tearDown() {
        server?.stop(0)
        ThreadPoolUtils.apiBase = ""
    }

    private fun serve(status: Int, answer: String) {
        // Port 0 lets the system pick a free port, which is read back through address.port when
        // apiBase is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                requests += exchange.requestMethod + " " + exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
                val bytes = answer.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                // The body length goes out in the headers first, and use closes the body stream,
                // which ends the exchange.
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        ThreadPoolUtils.apiBase = "http://127.0.0.1:${server!!.address.port}/api/settings"
    }

    /**
     * Clearing the active network info makes the device look offline to the reporter.
     */
    private fun goOffline() =
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    @Test
    fun runPostsDeviceReportAppliesSwitchAndSavesSettings() {
        serve(200, """{"feature":true}""")
        // Starting from 2 lets the later check for 1 show that the run changed the switch.
        ReportSwitch.state.set(2)
        // A live uploader is installed so the test can see the run clear it.
        AdSdkManager.eventUploader = LogUploader()
        val settings = SettingsManager()

        StatsReporter(settings).run()
        // The run finishes on other threads, so the test waits until both the in-memory settings
        // and the saved preference hold the answer.
        await { settings.settings.has("feature") && prefs.contains(SettingsManager.PREF_KEY) }

        // single also proves that exactly one request was sent.
        val (request, body) = requests.single()
        assertEquals("POST /api/settings", request)
        // This only checks that the body is Base64 of valid JSON, since a decode or parse failure
        // throws and fails the test.
        JSONObject(String(Base64.decode(body, Base64.NO_WRAP)))
        assertEquals(1, ReportSwitch.state.get())
        assertNull(AdSdkManager.eventUploader)
        assertTrue(JSONObject(prefs.getString(SettingsManager.PREF_KEY, "{}")!!).getBoolean("feature"))
    }

    @Test
    fun failedAnswerOrNoNetworkReloadsCachedSettings() {
        // commit writes synchronously, so the cached settings are saved before the reporter reads
        // them.
        prefs.edit().putString(SettingsManager.PREF_KEY, """{"cached":1}""").commit()
        // A 500 answer makes the run fall back to the saved settings, which the await below then
        // finds.
        serve(500, "busy")
        val afterFailure = SettingsManager()
        StatsReporter(afterFailure).run()
        await { afterFailure.settings.has("cached") }

        goOffline()
        val offline = SettingsManager()
        StatsReporter(offline).run()
        // No await is needed here, because the offline run loads the cached settings before run
        // returns.
        assertEquals(1, offline.settings.getInt("cached"))
        // Only the first run reached the server; the offline run sent nothing.
        assertEquals(1, requests.size)
    }

    @Test
    fun triggerReportSkipsWithinTenMinutesUnlessForced() {
        goOffline() // the triggered runs then end at once, sending nothing
        val reporter = StatsReporter(SettingsManager())
        // One minute ago is inside the ten-minute window, so an unforced trigger must leave the
        // time unchanged.
        val recent = System.currentTimeMillis() - 60_000
        StatsReporter.lastReportTime.set(recent)
        reporter.triggerReport(false)
        assertEquals(recent, StatsReporter.lastReportTime.get())
        // Forcing ignores the window and stamps a new time.
        reporter.triggerReport(true)
        assertTrue(StatsReporter.lastReportTime.get() > recent)

        // Eleven minutes ago is outside the window, so an unforced trigger runs too.
        val stale = System.currentTimeMillis() - 11 * 60_000
        StatsReporter.lastReportTime.set(stale)
        reporter.triggerReport(false)
        assertTrue(StatsReporter.lastReportTime.get() > stale)
        // Waits for the started runs to finish, so none is still working when the next test resets
        // the shared state.
        await { DeviceUtils.lastReportFinished >= StatsReporter.lastReportTime.get() }
    }
}
