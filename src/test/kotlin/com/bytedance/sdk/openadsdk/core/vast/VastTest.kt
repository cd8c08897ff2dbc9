/*
 * Robolectric tests for VastAd and its trackers. The helpers at the top build trackers, absolute
 * trackers, end cards and icons with fixed sizes and empty lists. Each test then drives the real
 * objects and checks four things: the JSON written by toJson, which click URL is chosen, how
 * tracker lists are ordered and filtered with their fire counts, and the play event sent through
 * EventDispatcher.
 */
package com.bytedance.sdk.openadsdk.core.vast

import android.app.Application
import com.bytedance.sdk.openadsdk.core.AdSdkManager
import com.bytedance.sdk.openadsdk.core.vast.layout.LayoutInfo
import com.bytedance.sdk.openadsdk.core.vast.tracker.AbsoluteTracker
import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker
import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker.TrackingType.TRACKING_URL
import com.bytedance.sdk.openadsdk.core.webview.AdInfo
import com.bytedance.sdk.openadsdk.event.EventDispatcher
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastTest {
    private fun tracker(url: String) = Tracker(url, TRACKING_URL, false, null)
    /**
     * The content is built from ms, so every absolute tracker is distinct: 3000 gives a3000.
     */
    private fun absolute(ms: Long) = AbsoluteTracker(ms, "a$ms", TRACKING_URL, false, null)
    private fun companion(url: String?) = VastCompanion(300, 250, ResourceFormat.STATIC, ResourcePlacement.END_CARD, url, emptyList(), emptyList(), null)
    private fun icon(url: String?) = VastIcon(20, 20, 5, 15, ResourceFormat.STATIC, ResourcePlacement.ICON, url, emptyList(), emptyList(), null)

    @Test
    fun toJsonWritesTrackersOptionalPartsAndStoredKeys() {
        val ad = VastAd().apply {
            title = "title"; description = "desc"; clickThroughUrl = "click"; videoUrl = "v.mp4"
            videoDuration = 12.5; debugMessage = "dbg"
        }
        ad.trackers.impressionTrackers.add(tracker("imp"))
        ad.trackers.addFractionalTracker("q1", 0.25f)
        ad.trackers.addAbsoluteTrackers(listOf(absolute(3000)))

        // The first pass has no icon or end card, to show that toJson leaves those keys out
        // instead of writing them empty.
        val json = ad.toJson()
        assertEquals("title", json.getString("title"))
        assertEquals("dbg", json.getString("tag"))
        // The duration is read back under videDuration, the key toJson writes, just as
        // debugMessage is read back under tag.
        assertEquals(12.5, json.getDouble("videDuration"), 0.0)
        val trackers = json.getJSONObject("videoTrackers")
        assertEquals("imp", trackers.getJSONArray("impressionTrackers").getString(0))
        val fractional = trackers.getJSONArray("fractionalTrackers").getJSONObject(0)
        assertEquals("q1", fractional.getString("content"))
        // 0.25 is exact as a float, so it survives the widening to double and a zero delta is
        // enough.
        assertEquals(0.25, fractional.getDouble("trackingFraction"), 0.0)
        val absolute = trackers.getJSONArray("absoluteTrackers").getJSONObject(0)
        assertEquals(3000L, absolute.getLong("trackingMilliseconds"))
        assertFalse(json.has("vastIcon") || json.has("endCard"))

        ad.vastIcon = icon("icon")
        ad.endCard = companion("card")
        val full = ad.toJson()
        val iconJson = full.getJSONObject("vastIcon")
        // The icon helper's numbers 5 and 15 come out as offset and duration.
        assertEquals(5L, iconJson.getLong("offset"))
        assertEquals(15L, iconJson.getLong("duration"))
        // The end card's url argument is written as its clickThroughUrl.
        assertEquals("card", full.getJSONObject("endCard").getString("clickThroughUrl"))
    }

    @Test
    fun clickUrlFollowsResourceType() {
        val ad = VastAd().apply { clickThroughUrl = "ad" }
        assertEquals("ad", ad.clickUrl)
        // resourceType chooses the source. VAST_END_CARD uses the end card's url once an end card
        // exists, even when that url is null. VAST_ICON uses the icon's url once an icon exists.
        // Any other type, or a missing part, uses the ad's own clickThroughUrl.
        ad.resourceType = "VAST_END_CARD"
        assertEquals("ad", ad.clickUrl)
        ad.endCard = companion(null)
        assertNull(ad.clickUrl)
        ad.resourceType = "VAST_ICON"
        assertEquals("ad", ad.clickUrl)
        ad.vastIcon = icon("icon")
        assertEquals("icon", ad.clickUrl)
        ad.resourceType = "VIDEO"
        assertEquals("ad", ad.clickUrl)
    }

    @Test
    fun trackersStaySortedDropBadEntriesFireAndReportPlayEvents() {
        val trackers = VastAd().trackers
        trackers.addFractionalTracker("q3", 0.75f)
        trackers.addFractionalTracker("q1", 0.25f)
        // The entry with empty content and the one with a negative fraction are dropped, as the
        // next check shows.
        trackers.addFractionalTracker("", 0.5f)
        trackers.addFractionalTracker("neg", -0.1f)
        // The list stays sorted by fraction, however the entries were inserted.
        assertEquals(listOf(0.25f, 0.75f), trackers.fractionalTrackers.map { it.trackingFraction })
        trackers.addAbsoluteTrackers(listOf(absolute(5000), absolute(1000)))
        // A second batch is merged into sorted order, not appended at the end.
        trackers.addAbsoluteTrackers(listOf(absolute(2000)))
        assertEquals(listOf(1000L, 2000L, 5000L), trackers.absoluteTrackers.map { it.trackingMilliseconds })

        val impression = tracker("imp").also { trackers.impressionTrackers.add(it) }
        trackers.fireImpressions(0)
        // Firing again at a later time does not repeat the impression, so each impression counts
        // once.
        trackers.fireImpressions(10)
        assertEquals(1, impression.fired)

        val lists = listOf(trackers.closeTrackers, trackers.muteTrackers, trackers.unMuteTrackers, trackers.pauseTrackers)
        // One tracker per list, so each count shows which fire call reached which list.
        val fired = lists.map { tracker("t").also(it::add) }
        trackers.fireCloseTrackers(1)
        trackers.fireMuteTrackers(1)
        trackers.fireUnmuteTrackers(1)
        // Pause goes through the generic fireTrackers with a default LayoutInfo.
        trackers.fireTrackers(1, trackers.pauseTrackers, LayoutInfo())
        assertEquals(listOf(1, 1, 1, 1), fired.map { it.fired })

        // reportPlayEvent needs the global context, and the dispatched list is shared between
        // tests, so it is cleared first.
        AdSdkManager.context = RuntimeEnvironment.getApplication()
        EventDispatcher.dispatched.clear()
        trackers.apply { adInfo = AdInfo().apply { adId = "ad-1" }; logTag = "rewarded" }.reportPlayEvent("firstQuartile")
        val event = EventDispatcher.dispatched.single()
        assertEquals("rewarded", event.tag)
        assertEquals("vast_play_track", event.label)
        assertEquals("ad-1", event.sourceId)
        // The event name travels inside a JSON string in params rather than as a field of the
        // event.
        assertEquals("firstQuartile", JSONObject(event.params.getString("")).getString("event"))
    }
}
