/*
 * Runs on the reporter's executor to reload stored log rows from the shared multi-process
 * "logstats" table. The first locked step parses the value of each row whose retry count is below
 * 5 as JSON and collects it as a LogEvent, and those events are appended to the reporter's
 * pendingEvents. The second locked step deletes rows whose retry count is 5 or more. If the shared
 * holder has no context yet, each step only tries to obtain one and does not touch the database.
 */
package com.bytedance.sdk.openadsdk.eventlog;

import com.bytedance.sdk.openadsdk.multipro.aidl.EventCursor;
import com.bytedance.sdk.openadsdk.multipro.db.MultiProcessDbHelper;

import org.json.JSONObject;

import java.util.LinkedList;

public class FlushTask implements Runnable {

    public final EventReporterImpl reporter;

    public FlushTask(EventReporterImpl reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        EventContextHolder holder = this.reporter.holder;
        LinkedList<EventReporterImpl.LogEvent> historyEvents = new LinkedList<>();
        // If the holder is uninitialized here, the read is skipped; if ensureContext succeeds, the
        // later delete step still runs in this same pass.
        synchronized (holder) {
            if (!holder.initialized.get()) {
                holder.ensureContext();
            } else {
                EventCursor cursor = new EventCursor(
                        MultiProcessDbHelper.query(holder.context,
                                "logstats",
                                new String[]{"id", "value"},
                                "retry <?",
                                new String[]{String.valueOf(5)},
                                null)
                );
                try {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String value = cursor.getString(cursor.getColumnIndex("value"));
                        // A row whose value is not valid JSON is skipped but not deleted, so it is
                        // read again on the next flush.
                        try {
                            JSONObject event = new JSONObject(value);
                            historyEvents.add(new EventReporterImpl.LogEvent(id, event));
                        } catch (Exception ignored) {}
                    }
                } finally {
                    // Closing in finally releases the cursor even when reading throws.
                    cursor.close();
                }
            }
        }

        // This runs outside the lock; the list's own synchronization covers this single addAll
        // call.
        this.reporter.pendingEvents.addAll(historyEvents);

        synchronized (holder) {
            if (!holder.initialized.get()) {
                holder.ensureContext();
            } else {
                try {
                    MultiProcessDbHelper.delete(
                            holder.context,
                            "logstats",
                            "retry >=?",
                            new String[]{String.valueOf(5)});
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
