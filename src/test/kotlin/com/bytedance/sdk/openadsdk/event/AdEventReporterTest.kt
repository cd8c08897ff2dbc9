package com.bytedance.sdk.openadsdk.event

import com.bytedance.sdk.openadsdk.await
import com.bytedance.sdk.openadsdk.core.AdReportBridge
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.LogUploader
import com.bytedance.sdk.openadsdk.core.SdkConfig
import com.bytedance.sdk.openadsdk.core.report.ReportSwitch
import com.bytedance.sdk.openadsdk.core.webview.AdExtraParams
import com.bytedance.sdk.openadsdk.core.webview.AdInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdEventReporterTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val ad = AdInfo().apply {
        adId = "ad-1"; materialId = "mat-1"; logExtra = "extra"; sdkVersion = "5.0"; bidPrice = "0.5"
        extraMap = mutableMapOf<String, Any>("" to 2); impressionUrls = listOf("https://imp", ""); clickUrls = listOf("https://click")
        nativeAd = AdInfo.NativeAd()
    }
    private val dispatched = EventDispatcher.dispatched

    @Before
    fun setUp() {
        AdSdkManager.context = ctx
        SdkConfig.instance = SdkConfig().apply { appId = "5001"; enabled = true; ready = true }
        ReportSwitch.state.set(1)
        AdSdkManager.getEventCache().cached.clear()
        dispatched.clear()
    }

    @Test
    fun everySendMethodBuildsItsEventAndHandsItOn() {
        val handler = LogUploader.ReportHandlerImpl().also { AdReportBridge.reportHandler = it }
        val supplier = object : ExtraSupplier() {
            override fun supply(target: JSONObject?) = JSONObject().put("late", 1)
        }.apply { timeout = 100 }

        AdEventReporter.sendAdEvent(ctx, ad, "show", mapOf("k" to "v"), 1.5)
        AdEventReporter.sendEventWithCallback(ad, "cb", "l", JSONObject(), null)
        AdEventReporter.sendNativeAdTypeEvent(ctx, ad, "native")
        AdEventReporter.sendAdShowEvent(ctx, "", ad, AdExtraParams(), "adShow", true, mapOf("m" to 1), 1)
        AdEventReporter.sendTimedEvent(ad, "umeng", "timed", "l", 7, 9, JSONObject())
        AdEventReporter.sendExtraEvent(ad, "extra", mutableMapOf<String, Any>("x" to 1L))
        AdEventReporter.sendBasicEvent(ctx, ad, "basic")
        AdEventReporter.sendDurationEvent(ctx, ad, "duration", System.currentTimeMillis())
        AdEventReporter.sendToggleEvent(ctx, ad, "toggle", 5, true)
        AdEventReporter.sendJsonEvent(ctx, ad, "json", "l", null)
        AdEventReporter.sendLabelEvent(ctx, ad, "label", "l")
        AdEventReporter.sendStatsEvent(ctx, ad, "stats", "l", 1, 2, mapOf("s" to 1), supplier)
        AdEventReporter.sendTimestampEvent(ctx, ad, "stamp", "l", 3, JSONObject())
        AdEventReporter.sendJsonLabelEvent(ctx, ad, "jsonLabel", "l", JSONObject())
        AdEventReporter.sendTimedJsonEvent(ctx, ad, "timedJson", "l", JSONObject(), 4)
        AdEventReporter.sendStartEvent(ad, "start")
        AdEventReporter.sendTimeEvent(ad, "time", 5)
        AdEventReporter.sendCountEvent(ad, "count", 1, mapOf("c" to 1))
        AdEventReporter.sendValueEvent(ad, "value", "v")
        AdEventReporter.sendPlainEvent(ctx, ad, "plain", "l")
        AdEventReporter.sendTimestampJsonEvent(ctx, ad, "stampJson", "l", 6, JSONObject())
        AdEventReporter.sendMapEvent(ctx, ad, "map", "l", mapOf("a" to 1))
        AdEventReporter.sendOptionalJsonEvent(ctx, ad, "optional", "l", JSONObject())
        AdEventReporter.sendMapLabelEvent(ctx, ad, "mapLabel", "l", null)
        AdEventReporter.sendMapStatsEvent(ctx, ad, "mapStats", "l", null)
        AdEventReporter.sendJsonPassthroughEvent(ctx, ad, "pass", "l", JSONObject())
        AdEventReporter.sendMapTypeEvent(ctx, ad, "mapType", "l", null)
        AdEventReporter.sendAsyncEvent("info", ad, "async", supplier)
        await { dispatched.size == 28 }

        assertEquals(
            listOf("show", "cb", "native", "adShow", "timed", "extra", "basic", "duration", "toggle", "json", "label",
                "stats", "stamp", "jsonLabel", "timedJson", "start", "time", "", "value", "plain", "stampJson", "map",
                "optional", "mapLabel", "mapStats", "pass", "mapType", "async"),
            dispatched.map { it.tag })
        assertTrue(dispatched.all { it.extras == "mat-1" })
        assertEquals(listOf("7"), dispatched.filter { it.sourceId != "ad-1" }.map { it.sourceId })
        val timed = dispatched[4]
        assertEquals("umeng" to "9", timed.category to timed.elapsed)
        // show/click hand their tracking URLs over (empty ones dropped), the show price is the ecpm in 1e-5 units
        assertEquals(listOf("[\"https:\\/\\/imp\"]", "[\"https:\\/\\/click\"]"), AdSdkManager.getEventCache().cached.map { it.toString() })
        assertEquals(150000L, dispatched[0].params.getLong(""))
        assertEquals(listOf(""), handler.uploader.reports)
        assertEquals("count", dispatched[17].label)
        assertEquals("", dispatched[3].label)
    }

    @Test
    fun guardsDropEvents() {
        SdkConfig.instance.ready = false
        AdEventReporter.sendDurationEvent(ctx, ad, "duration", 0)
        AdEventReporter.sendJsonEvent(ctx, null, "json", "l", null)
        AdEventReporter.sendTimestampEvent(null, ad, "stamp", "l", 3, JSONObject())
        AdEventReporter.sendTimedJsonEvent(ctx, ad, "timedJson", "l", null, 4)
        AdEventReporter.sendAsyncEvent("info", ad, "async", null)
        Thread.sleep(50)
        assertTrue(dispatched.isEmpty())
    }
}
