// Stand-in for the ad SDK's event dispatcher (not served by any registry): setting an event's callback is its last step and queues it
package com.bytedance.sdk.openadsdk.event;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventDispatcher {
    public static final List<ReportEvent> dispatched = Collections.synchronizedList(new ArrayList<>());

    public interface ReportCallback {
    }

    public static class ReportEvent {
        public String category;
        public String tag;
        public String label;
        public String sourceId;
        public String logExtra;
        public String extras;
        public String elapsed;
        public JSONObject params;
        public ReportCallback callback;

        public void setParams(JSONObject params) {
            this.params = params;
        }

        public void setCallback(ReportCallback callback) {
            this.callback = callback;
            dispatched.add(this);
        }
    }
}
