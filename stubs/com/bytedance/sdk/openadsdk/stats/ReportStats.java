// Stand-in for the ad SDK's stats reporter (not served by any registry): keeps reported events and the last timing
package com.bytedance.sdk.openadsdk.stats;

import com.bytedance.sdk.openadsdk.stats.model.StatsEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportStats {
    private static final ReportStats INSTANCE = new ReportStats();
    public final List<StatsEvent> reported = Collections.synchronizedList(new ArrayList<>());
    public volatile long lastDuration;

    public static ReportStats getInstance() {
        return INSTANCE;
    }

    public void reportStatsEvent(StatsEvent event) {
        reported.add(event);
    }

    public void recordTime(String name, long startTime) {
        lastDuration = System.currentTimeMillis() - startTime;
    }
}
