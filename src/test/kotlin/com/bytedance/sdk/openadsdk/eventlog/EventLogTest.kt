/*
 * Checks the event-log reporters. EventReporterImpl routes events to AdSdkManager's main or
 * secondary log dispatcher and replays rows stored in the logstats table. EventContextHolder
 * captures the SDK context once one exists, RemoteEventReporter sends through RemoteEventBridge,
 * and NoopEventReporter does nothing. The dispatcher queues, the report switch and the holder's
 * static instance outlive a test, so setUp clears them; delivery happens off the calling thread,
 * so results are awaited.
 */
package com.bytedance.sdk.openadsdk.eventlog

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import com.bytedance.sdk.openadsdk.IListenerManager
import com.bytedance.sdk.openadsdk.await
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.report.ReportSwitch
import com.bytedance.sdk.openadsdk.multipro.bridge.RemoteEventBridge
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbHelper
import com.bytedance.sdk.openadsdk.stats.ReportEvent
import com.bytedance.sdk.openadsdk.stats.model.EventPayload
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventLogTest {
    private val app = RuntimeEnvironment.getApplication()
    private val main = AdSdkManager.getLogDispatcher().events
    private val secondary = AdSdkManager.getSecondaryLogDispatcher().events

    /**
     * Builds a report event whose payload is {"name": name}, so delivered events can be told apart
     * by name.
     */
    private fun event(name: String) = ReportEvent { EventPayload(JSONObject().put("name", name)) }

    @Before
    fun setUp() {
        AdSdkManager.context = app
        // Clears the static holder instance so no holder built in an earlier test is reused.
        EventContextHolder.instance = null
        ReportSwitch.state.set(1)
        main.clear()
        secondary.clear()
    }

    @Test
    fun sendRoutesBySceneTypeAndDropsWhileSwitchedOff() {
        val reporter = EventReporterImpl()
        // send with false goes to the main dispatcher and send with true to the secondary one;
        // report goes to main.
        reporter.send(event("main"), false)
        reporter.report(event("report"))
        reporter.send(event("secondary"), true)
        // While the switch is 2, send drops the event. It is set back to 1 so that later steps and
        // tests are not affected.
        ReportSwitch.state.set(2)
        reporter.send(event("off"), false)
        ReportSwitch.state.set(1)

        await { main.size == 2 && secondary.size == 1 }
        // Compared as a set because the order in which the two main events arrive is not checked.
        assertEquals(setOf("main", "report"), main.map { (it as EventReporterImpl.LogEvent).event.getString("name") }.toSet())
        val logEvent = secondary.single() as EventReporterImpl.LogEvent
        assertTrue(logEvent.localId.isNotEmpty())
        // The toJson output carries the same localId, plus the original payload under "event".
        val json = JSONObject(logEvent.toJson())
        assertEquals(logEvent.localId, json.getString("localId"))
        assertEquals("secondary", json.getJSONObject("event").getString("name"))
    }

    @Test
    fun flushReloadsRowsBelowFiveRetriesDeletesTheRestAndReleaseStops() {
        val db = MultiProcessDbHelper.get(app).writableDatabase
        // Three stored rows: a is under five retries with valid JSON, b has reached five retries,
        // and c is under five but its value is not JSON.
        listOf(Triple("a", """{"n":1}""", 0), Triple("b", """{"n":2}""", 5), Triple("c", "not json", 4))
            .forEach { (id, value, retry) ->
                db.insert("logstats", null, ContentValues().apply { put("id", id); put("value", value); put("retry", retry) })
            }
        val reporter = EventReporterImpl()
        reporter.flush()

        fun ids() = db.rawQuery("SELECT id FROM logstats ORDER BY id", null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        // After flush, b is deleted. c stays in the table but, being unparseable, is not among the
        // pending events, so only a is reloaded, with its JSON as the event.
        await { ids() == listOf("a", "c") }
        assertEquals(listOf("a"), reporter.pendingEvents.map { it.localId })
        assertEquals(1, reporter.pendingEvents.single().event.getInt("n"))

        reporter.release()
        assertTrue(reporter.executor.isShutdown)
    }

    @Test
    fun holderCapturesContextOnceItExists() {
        // With no SDK context at construction the holder stays uninitialized; ensureContext picks
        // the context up later and marks the holder initialized.
        AdSdkManager.context = null
        val holder = EventContextHolder()
        assertFalse(holder.initialized.get())
        AdSdkManager.context = app
        holder.ensureContext()
        assertTrue(holder.initialized.get())
        assertSame(app, holder.context)
    }

    @Test
    fun remoteReporterSendsThroughBridgeAndNoopDoesNothing() {
        RemoteEventBridge.events.clear()
        RemoteEventBridge.secondaryLogs.clear()
        val remote = RemoteEventReporter()
        // Flushing with no listener manager set must not throw; the later flush shows what it
        // signals once a manager is set.
        remote.flush()
        remote.report(event("remote"))
        // report delivers the payload JSON string to events. send with true delivers a LogEvent
        // JSON with a localId to secondaryLogs.
        remote.send(event("log"), true)
        await { RemoteEventBridge.events.size == 1 && RemoteEventBridge.secondaryLogs.size == 1 }
        assertEquals("remote", JSONObject(RemoteEventBridge.events.single()).getString("name"))
        val log = JSONObject(RemoteEventBridge.secondaryLogs.single())
        assertTrue(log.getString("localId").isNotEmpty())
        assertEquals("log", log.getJSONObject("event").getString("name"))

        var signalled: Uri? = null
        RemoteEventBridge.listenerManager = IListenerManager { uri -> signalled = uri; null }
        remote.flush()
        assertEquals(Uri.parse(RemoteEventBridge.getUriPrefix() + "logStatusInit"), signalled)
        // The manager is a static on the bridge, so it is reset to null after the check.
        RemoteEventBridge.listenerManager = null

        NoopEventReporter().apply { send(event("noop"), false); report(event("noop")); flush(); release() }
        // Nothing can be awaited for a no-op, so a short sleep comes before checking that both
        // dispatcher queues are still empty.
        Thread.sleep(50)
        assertTrue(main.isEmpty() && secondary.isEmpty())
    }
}
