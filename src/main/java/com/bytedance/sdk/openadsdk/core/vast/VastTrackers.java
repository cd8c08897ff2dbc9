/*
 * Keeps the tracking URLs of one VastAd, grouped by playback event, and fires them through
 * Tracker.fire, passing the ad's videoUrl when the ad is set. Every list starts empty in the
 * constructor. The fractional and absolute lists are re-sorted after each addition, and
 * impressions are guarded so they fire at most once. reportPlayEvent sends a separate
 * "vast_play_track" event through AdEventReporter, using adInfo and logTag.
 */
package com.bytedance.sdk.openadsdk.core.vast;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.vast.layout.LayoutInfo;
import com.bytedance.sdk.openadsdk.core.vast.tracker.AbsoluteTracker;
import com.bytedance.sdk.openadsdk.core.vast.tracker.FractionalTracker;
import com.bytedance.sdk.openadsdk.core.vast.tracker.Tracker;
import com.bytedance.sdk.openadsdk.core.webview.AdInfo;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VastTrackers {
    /**
     * Starts false and is flipped by fireImpressions; nothing in this class resets it.
     */
    public final AtomicBoolean impressionFired;
    public String logTag;
    public VastAd ad;
    public AdInfo adInfo;
    public List<Tracker> errorTrackers;
    public List<Tracker> impressionTrackers;
    public List<Tracker> pauseTrackers;
    public List<Tracker> resumeTrackers;
    public List<Tracker> completeTrackers;
    public List<Tracker> closeTrackers;
    public List<Tracker> skipTrackers;
    public List<Tracker> clickTrackers;
    public List<Tracker> muteTrackers;
    public List<Tracker> unMuteTrackers;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSkipped;
    public long lastPosition;
    public List<FractionalTracker> fractionalTrackers;
    public List<AbsoluteTracker> absoluteTrackers;

    public VastTrackers(VastAd vastAd) {
        errorTrackers = new ArrayList<>();
        impressionTrackers = new ArrayList<>();
        pauseTrackers = new ArrayList<>();
        resumeTrackers = new ArrayList<>();
        completeTrackers = new ArrayList<>();
        closeTrackers = new ArrayList<>();
        skipTrackers = new ArrayList<>();
        clickTrackers = new ArrayList<>();
        muteTrackers = new ArrayList<>();
        unMuteTrackers = new ArrayList<>();
        fractionalTrackers = new ArrayList<>();
        absoluteTrackers = new ArrayList<>();
        impressionFired = new AtomicBoolean(false);
        ad = vastAd;
    }

    // Impression trackers are fired only once.
    public void fireImpressions(long progress) {
        // compareAndSet lets only the first caller through, even when several threads call at
        // once; each later call does nothing.
        if (impressionFired.compareAndSet(false, true)) {
            Tracker.fire(impressionTrackers, null, progress, ad != null ? ad.videoUrl : null);
        }
    }

    public final void fireTrackers(long progress, List<Tracker> list, LayoutInfo layoutInfo) {
        // The caller chooses both the list and the layout info, unlike the fixed-list methods,
        // which always pass null layout info.
        Tracker.fire(list, layoutInfo, progress, ad != null ? ad.videoUrl : null);
    }

    public void addAbsoluteTrackers(List<AbsoluteTracker> list) {
        absoluteTrackers.addAll(list);
        // The whole list is sorted by the trackers' own ordering after each batch;
        // Collections.sort is stable, so trackers that compare equal keep their insertion order.
        Collections.sort(absoluteTrackers);
    }

    public void addFractionalTrackers(List<FractionalTracker> list) {
        fractionalTrackers.addAll(list);
        Collections.sort(fractionalTrackers);
    }

    public void addFractionalTracker(String url, float fraction) {
        // Drops null or empty URLs and negative fractions. NaN and values above 1 still pass,
        // because !(fraction < 0) is true for both.
        if (!TextUtils.isEmpty(url) && !(fraction < 0.0f)) {
            // For example, ("u", 0.25f) becomes a one-element list of a TRACKING_URL tracker, then
            // goes through the same sorted insert as a batch.
            addFractionalTrackers(Collections.singletonList(
                    new FractionalTracker(fraction, url, Tracker.TrackingType.TRACKING_URL, Boolean.FALSE, null)
            ));
        }
    }

    public final void reportPlayEvent(String event) {
        // Any Exception thrown while building or sending the event is swallowed, so the caller
        // never sees a reporting failure.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("event", event);
            AdEventReporter.sendOptionalJsonEvent(AdSdkManager.getContext(), adInfo, logTag, "vast_play_track", jSONObject);
        } catch (Exception ignored) {
        }
    }

    public void fireCloseTrackers(long progress) {
        // Close, mute and unmute have no once-only guard, so each call fires its list again.
        Tracker.fire(closeTrackers, null, progress, ad != null ? ad.videoUrl : null);
    }

    public void fireMuteTrackers(long progress) {
        Tracker.fire(muteTrackers, null, progress, ad != null ? ad.videoUrl : null);
    }

    public void fireUnmuteTrackers(long progress) {
        Tracker.fire(unMuteTrackers, null, progress, ad != null ? ad.videoUrl : null);
    }
}
