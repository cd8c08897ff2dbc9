// Stand-in for the ad SDK's show-report task (not served by any registry): plain, reports nothing further
package com.bytedance.sdk.openadsdk.event;

import com.bytedance.sdk.openadsdk.core.webview.AdInfo;

public class ReportTask implements Runnable {
    public final AdInfo adInfo;
    public final String tag;

    public ReportTask(AdInfo adInfo, String tag) {
        this.adInfo = adInfo;
        this.tag = tag;
    }

    @Override
    public void run() {
    }
}
