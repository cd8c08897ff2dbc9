// Stand-in for the ad SDK's global holder (not served by any registry): context, settings, dispatchers, uploaders
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.report.SettingsManager;
import com.bytedance.sdk.openadsdk.event.EventItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdSdkManager {
    public static Context context;
    public static LogUploader eventUploader;
    public static LogUploader statsUploader;
    public static LogUploader logUploader;
    public static LogUploader trackingUploader;
    public static LogUploader monitorUploader;
    private static final LogDispatcher LOG_DISPATCHER = new LogDispatcher();
    private static final LogDispatcher SECONDARY_LOG_DISPATCHER = new LogDispatcher();
    private static final EventCache EVENT_CACHE = new EventCache();
    private static SettingsManager settings;

    public static Context getContext() {
        return context;
    }

    public static synchronized SettingsManager getSettings() {
        if (settings == null) settings = new SettingsManager();
        return settings;
    }

    public static SdkConfig getConfig() {
        return SdkConfig.instance;
    }

    public static LogDispatcher getLogDispatcher() {
        return LOG_DISPATCHER;
    }

    public static LogDispatcher getSecondaryLogDispatcher() {
        return SECONDARY_LOG_DISPATCHER;
    }

    public static EventCache getEventCache() {
        return EVENT_CACHE;
    }

    public static LogUploader getEventUploader() {
        return eventUploader;
    }

    public static LogUploader getStatsUploader() {
        return statsUploader;
    }

    public static LogUploader getLogUploader() {
        return logUploader;
    }

    public static LogUploader getTrackingUploader() {
        return trackingUploader;
    }

    public static LogUploader getMonitorUploader() {
        return monitorUploader;
    }

    public static class LogDispatcher {
        public final List<EventItem> events = Collections.synchronizedList(new ArrayList<>());

        public void add(EventItem item) {
            events.add(item);
        }
    }

    public static class EventCache {
        public final List<JSONArray> cached = Collections.synchronizedList(new ArrayList<>());

        public void cache(JSONArray urls) {
            if (urls != null) cached.add(urls);
        }
    }
}
