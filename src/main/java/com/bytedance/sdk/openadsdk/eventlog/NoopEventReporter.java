/*
 * Reporter whose every method does nothing, so callers can hold an EventReporter that silently
 * drops all events and ignores flush and release.
 */
package com.bytedance.sdk.openadsdk.eventlog;

import com.bytedance.sdk.openadsdk.stats.ReportEvent;

public class NoopEventReporter implements EventReporter {
    public static volatile NoopEventReporter instance;

    @Override
    public void flush() {

    }

    @Override
    public void send(ReportEvent event, boolean sceneType) {
    }

    @Override
    public void report(ReportEvent event) {
    }

    @Override
    public void release() {

    }
}
