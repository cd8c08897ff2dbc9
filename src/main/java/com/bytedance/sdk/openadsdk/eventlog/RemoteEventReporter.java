/*
 * Forwards events to another process through RemoteEventBridge and stores nothing locally. report
 * sends the payload JSON unchanged. send wraps the payload with a fresh local id under "localId"
 * and "event", the same shape LogEvent.toJson builds, and passes sceneType along. Both run on a
 * background task and silently drop any failure. flush asks the bridge's listener manager for the
 * type of a "logStatusInit" URI, and release does nothing.
 */
package com.bytedance.sdk.openadsdk.eventlog;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.thread.NamedTask;
import com.bytedance.sdk.component.thread.TaskExecutor;
import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.multipro.bridge.RemoteEventBridge;
import com.bytedance.sdk.openadsdk.stats.ReportEvent;
import com.bytedance.sdk.openadsdk.stats.model.EventPayload;
import com.bytedance.sdk.openadsdk.utils.ClientIdUtils;

import org.json.JSONObject;

/**
 * 跨进程日志上报
 * */
public class RemoteEventReporter implements EventReporter {

    @Override
    public void report(final ReportEvent event) {
        // The outer catch covers failures to schedule the task; the inner one covers a null event
        // or payload and bridge errors at run time.
        try {
            TaskExecutor.execute(new NamedTask("uploadEvent") {

                @Override
                public void run() {
                    try {
                        RemoteEventBridge.sendEvent(event.getPayload().toJson().toString());
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void send(final ReportEvent event, final boolean sceneType) {
        try {
            TaskExecutor.execute(new NamedTask("uploadEvent") {

                @Override
                public void run() {
                    try {
                        EventPayload payload = event.getPayload();
                        String itemId = ClientIdUtils.createLocalId();
                        JSONObject log = payload.toJson();
                        String json = null;
                        // With an empty id or null JSON, sendLog is still called, with null,
                        // rather than skipped.
                        if (TextUtils.isEmpty(itemId) || (log == null)) {
                            json = null;
                        } else {
                            JSONObject out = new JSONObject();
                            try {
                                out.put("localId", itemId);
                                out.put("event", log);
                            } catch (Throwable ignored) {
                            }

                            json = out.toString();
                        }
                        RemoteEventBridge.sendLog(json, sceneType);
                    } catch (Throwable ignored) {
                    }
                }
            });
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void flush() {
        try {
            IListenerManager loghandler = RemoteEventBridge.getListenerManager();
            if (loghandler == null) {
                return;
            }
            // Returns early when no listener manager is available; otherwise the URI is the bridge
            // prefix followed directly by "logStatusInit", and the value getType returns is
            // ignored.
            StringBuilder builder = new StringBuilder();
            builder.append(RemoteEventBridge.getUriPrefix());
            builder.append("logStatusInit");

            Uri uri = Uri.parse(builder.toString());
            loghandler.getType(uri);
        } catch (Throwable e) {
        }
    }

    @Override
    public void release() {

    }
}
