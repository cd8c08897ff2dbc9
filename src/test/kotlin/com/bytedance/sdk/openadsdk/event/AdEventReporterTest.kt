/*
 * Drives each send method of AdEventReporter and checks what reaches the shared
 * EventDispatcher.dispatched list. SdkConfig, AdSdkManager's context and event cache, ReportSwitch
 * and the dispatched list are process-wide, so setUp resets them before every test. The main test
 * fires 28 sends and waits until all of them have been dispatched, because some finish after their
 * call returns. It then checks the tags in call order and selected fields. The guard test turns
 * readiness off and passes nulls, and expects no dispatch at all.
 */
package com.bytedance.sdk.openadsdk.event

import android.app.Application
import com.bytedance.sdk.openadsdk.await
import com.bytedance.sdk.openadsdk.core.AdReportBridge
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.LogUploader
import com.bytedance.sdk.openadsdk.core.SdkConfig
import com.bytedance.sdk.openadsdk.core.report.ReportSwitch
import com.bytedance.sdk.openadsdk.core.webview.AdExtraParams
import com.bytedance.sdk.openadsdk.core.webview.AdInfo
import com.bytedance.sdk.openadsdk.event.AdEventReporter.*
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
class AdEventReporterTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * One ad shared by every send. Its impression list holds a blank entry next to "imp", yet the
     * event cache ends with only ["imp"], so blank tracking URLs are not handed over.
     */
    private val ad = AdInfo().apply {
        adId = "ad-1"; materialId = "mat-1"; logExtra = "extra"; sdkVersion = "5.0"; bidPrice = "0.5"
        extraMap = mutableMapOf<String, Any>("" to 2); impressionUrls = listOf("imp", ""); clickUrls = listOf("click")
        nativeAd = AdInfo.NativeAd()
    }
    private val dispatched = EventDispatcher.dispatched

    @Before
    fun setUp() {
        AdSdkManager.context = ctx
        // Each test gets a fresh SdkConfig that is enabled and ready; the guard test relies on
        // flipping ready on this same instance.
        SdkConfig.instance = SdkConfig().apply { appId = "5001"; enabled = true; ready = true }
        // The switch is process-wide, so it is put back to the sending state here in case an
        // earlier test changed it.
        ReportSwitch.state.set(1)
        AdSdkManager.getEventCache().cached.clear()
        dispatched.clear()
    }

    @Test
    fun everySendMethodBuildsItsEventAndHandsItOn() {
        // Installs a fresh ReportHandlerImpl as the bridge's handler, so the reports its uploader
        // records come only from this test's sends.
        val handler = LogUploader.ReportHandlerImpl().also { AdReportBridge.reportHandler = it }
        // Extra-data supplier for the stats and async sends; it always returns {"late":1} and is
        // given a 100 ms timeout.
        val supplier = object : ExtraSupplier() {
            override fun supply(target: JSONObject?) = JSONObject().put("late", 1)
        }.apply { timeout = 100 }

        sendAdEvent(ctx, ad, "show", mapOf("k" to "v"), 1.5)
        sendEventWithCallback(ad, "cb", "l", JSONObject(), null)
        sendNativeAdTypeEvent(ctx, ad, "native")
        sendAdShowEvent(ctx, "", ad, AdExtraParams(), "adShow", true, mapOf("m" to 1), 1)
        sendTimedEvent(ad, "umeng", "timed", "l", 7, 9, JSONObject())
        sendExtraEvent(ad, "extra", mutableMapOf<String, Any>("x" to 1L))
        sendBasicEvent(ctx, ad, "basic")
        sendDurationEvent(ctx, ad, "duration", System.currentTimeMillis())
        sendToggleEvent(ctx, ad, "toggle", 5, true)
        sendJsonEvent(ctx, ad, "json", "l", null)
        sendLabelEvent(ctx, ad, "label", "l")
        sendStatsEvent(ctx, ad, "stats", "l", 1, 2, mapOf("s" to 1), supplier)
        sendTimestampEvent(ctx, ad, "stamp", "l", 3, JSONObject())
        sendJsonLabelEvent(ctx, ad, "jsonLabel", "l", JSONObject())
        sendTimedJsonEvent(ctx, ad, "timedJson", "l", JSONObject(), 4)
        sendStartEvent(ad, "start")
        sendTimeEvent(ad, "time", 5)
        sendCountEvent(ad, "count", 1, mapOf("c" to 1))
        sendValueEvent(ad, "value", "v")
        sendPlainEvent(ctx, ad, "plain", "l")
        sendTimestampJsonEvent(ctx, ad, "stampJson", "l", 6, JSONObject())
        sendMapEvent(ctx, ad, "map", "l", mapOf("a" to 1))
        sendOptionalJsonEvent(ctx, ad, "optional", "l", JSONObject())
        sendMapLabelEvent(ctx, ad, "mapLabel", "l", null)
        sendMapStatsEvent(ctx, ad, "mapStats", "l", null)
        sendJsonPassthroughEvent(ctx, ad, "pass", "l", JSONObject())
        sendMapTypeEvent(ctx, ad, "mapType", "l", null)
        sendAsyncEvent("info", ad, "async", supplier)
        // All 28 sends must be dispatched before the order check. Polling is needed because some
        // dispatches complete after their send returns, and the async send is the last to arrive.
        await { dispatched.size == 28 }

        // Tags appear in call order, each send contributing exactly one event.
        assertEquals(
            listOf("show", "cb", "native", "adShow", "timed", "extra", "basic", "duration", "toggle", "json", "label",
                "stats", "stamp", "jsonLabel", "timedJson", "start", "time", "", "value", "plain", "stampJson", "map",
                "optional", "mapLabel", "mapStats", "pass", "mapType", "async"),
            dispatched.map { it.tag })
        assertEquals(listOf("7"), dispatched.filter { it.sourceId != "ad-1" }.map { it.sourceId })
        val timed = dispatched[4]
        // The timed event's category is its second argument and its elapsed value is its sixth,
        // turned into a string.
        assertEquals("umeng" to "9", timed.category to timed.elapsed)
        // show and click hand their tracking URLs over; the show price is the ecpm in 1e-5 units
        assertEquals(listOf("[\"imp\"]", "[\"click\"]"), AdSdkManager.getEventCache().cached.map { it.toString() })
        assertEquals(150000L, dispatched[0].params.getLong(""))
        assertEquals(listOf(""), handler.uploader.reports)
        assertEquals("count" to "", dispatched[17].label to dispatched[3].label)
        // with no ad info the timed event still goes out, with no material id
        sendTimedEvent(null, "umeng", "noAd", "l", 8, 9, JSONObject())
        assertEquals("noAd" to null, dispatched.last().tag to dispatched.last().extras)
    }

    @Test
    fun guardsDropEvents() {
        // Readiness stays off for the whole test, and the calls also pass a null context, ad, JSON
        // object or supplier. No dispatch can be awaited, so a short sleep gives any stray
        // asynchronous work time to show up before the list is checked to be still empty.
        SdkConfig.instance.ready = false
        sendDurationEvent(ctx, ad, "duration", 0)
        sendJsonEvent(ctx, null, "json", "l", null)
        sendTimestampEvent(null, ad, "stamp", "l", 3, JSONObject())
        sendTimedJsonEvent(ctx, ad, "timedJson", "l", null, 4)
        sendAsyncEvent("info", ad, "async", null)
        Thread.sleep(50)
        assertTrue(dispatched.isEmpty())
    }
}
