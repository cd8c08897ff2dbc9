// Stand-in for the ad SDK's log uploader (not served by any registry): counts reports, stops on request
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.report.ReportSwitch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogUploader {
    public final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean stopped;

    public void report(String data) {
        if (!stopped) reports.add(data);
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
    }

    public interface ReportHandler {
    }

    public static class ReportHandlerImpl implements ReportHandler {
        public LogUploader uploader;

        public boolean canUpload() {
            return ReportSwitch.isEnabled();
        }

        public void prepare() {
            if (uploader == null) uploader = new LogUploader();
        }
    }
}
