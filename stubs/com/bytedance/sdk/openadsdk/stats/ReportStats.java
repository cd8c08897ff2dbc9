// Stand-in for the ad SDK's stats reporter (not served by any registry): keeps reported events and timings
package com.bytedance.sdk.openadsdk.stats;

import com.bytedance.sdk.openadsdk.stats.model.StatsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReportStats {
    private static final ReportStats INSTANCE = new ReportStats();
    public final List<StatsEvent> reported = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    public static ReportStats getInstance() {
        return INSTANCE;
    }

    public void reportStatsEvent(StatsEvent event) {
        reported.add(event);
    }

    public void recordTime(String name, long startTime) {
        durations.put(name, System.currentTimeMillis() - startTime);
    }
}
