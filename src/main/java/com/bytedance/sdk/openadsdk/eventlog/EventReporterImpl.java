/*
 * Reports events within the current process. send wraps a ReportEvent's payload and a fresh local
 * id in a LogEvent, then adds it on a background task to one of two log dispatchers, chosen by
 * sceneType; report always uses the main dispatcher. flush queues a FlushTask on this instance's
 * own single-thread executor, which loads stored rows into pendingEvents, and release shuts that
 * executor down. Every instance shares the one EventContextHolder singleton.
 */
package com.bytedance.sdk.openadsdk.eventlog;

import android.text.TextUtils;

import com.bytedance.sdk.component.thread.NamedTask;
import com.bytedance.sdk.component.thread.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.report.ReportSwitch;
import com.bytedance.sdk.openadsdk.event.EventItem;
import com.bytedance.sdk.openadsdk.stats.ReportEvent;
import com.bytedance.sdk.openadsdk.stats.model.EventPayload;
import com.bytedance.sdk.openadsdk.utils.ClientIdUtils;

import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventReporterImpl implements EventReporter {

    /**
     * FlushTask appends to this from the executor thread; the synchronized wrapper guards single
     * calls, not multi-step iteration.
     */
    public final List<EventReporterImpl.LogEvent> pendingEvents = Collections.synchronizedList(new LinkedList<LogEvent>());

    /**
     * A single thread means flush requests run one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final EventContextHolder holder;

    public EventReporterImpl() {

        // Double-checked locking on the class; because instance is volatile, other threads see the
        // holder fully built.
        if (EventContextHolder.instance == null) {
            synchronized (EventContextHolder.class) {
                if (EventContextHolder.instance == null) {
                    EventContextHolder.instance = new EventContextHolder();
                }
            }
        }

        this.holder = EventContextHolder.instance;
    }

    @Override
    public void flush() {
        this.executor.execute(new FlushTask(this));
    }

    @Override
    public void send(final ReportEvent event, final boolean sceneType) {
        if (event == null) {
            return;
        }
        // While reporting is switched off, events are dropped here before any task is queued.
        if (!ReportSwitch.isEnabled()) {
            return;
        }
        TaskExecutor.execute(new NamedTask("uploadLogEvent") {
            @Override
            public void run() {
                // Any failure, such as a null payload or dispatcher, is swallowed, so the task
                // ends quietly and the event is lost.
                try {
                    EventPayload payload = event.getPayload();
                    String itemId = ClientIdUtils.createLocalId();
                    LogEvent logEvent = new EventReporterImpl.LogEvent(itemId, payload.toJson());
                    // true routes to the secondary dispatcher and false to the main one.
                    if (sceneType) {
                        AdSdkManager.getSecondaryLogDispatcher().add(logEvent);
                    } else {
                        AdSdkManager.getLogDispatcher().add(logEvent);
                    }
                } catch (Throwable ignored) {
                }
            }
        });
    }

    @Override
    public void report(ReportEvent event) {
        this.send(event, false);
    }

    @Override
    public void release() {
        if (this.executor != null) {
            // shutdownNow interrupts a running FlushTask and discards queued ones; after this, the
            // executor rejects any further flush.
            this.executor.shutdownNow();
        }
    }

    /**
     * Immutable pair of a local id and its event JSON, never marked discardable.
     */
    public static class LogEvent implements EventItem {

        public final String localId;
        public final JSONObject event;

        public LogEvent(String localId, JSONObject event) {
            this.localId = localId;
            this.event = event;
        }

        @Override
        public String getLocalId() {
            return this.localId;
        }

        @Override
        public boolean isDiscardable() {
            return false;
        }

        public String toJson() {
            // Returns null instead of a half-filled object when the id is null or empty or the
            // event is missing.
            if (TextUtils.isEmpty(this.localId) || this.event == null) {
                return null;
            }

            JSONObject out = new JSONObject();
            try {
                out.put("localId", this.localId);
                out.put("event", this.event);
            } catch (Throwable ignored) {
            }

            return out.toString();
        }
    }
}
