// Stand-in for the ad SDK's report bridge (not served by any registry)
package com.bytedance.sdk.openadsdk.core;

public class AdReportBridge {
    public static LogUploader.ReportHandler reportHandler;

    public static class Holder {
        public static final AdReportBridge INSTANCE = new AdReportBridge();
    }
}
