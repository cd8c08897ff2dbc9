/*
 * Runnable that, unless the session is already reported, sends a toggle event with the time since
 * the last page start and then ends the session through reportEnd.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.event.AdEventReporter;

public class ShowDurationReporter implements Runnable {
    public final AdWebViewController owner;
    public ShowDurationReporter(AdWebViewController owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.reported.get()) {
            // Duration example: a startTime of 1000 and a current time of 4500 give 3500 ms.
            AdEventReporter.sendToggleEvent(AdSdkManager.getContext(), owner.adInfo, owner.tag, System.currentTimeMillis() - owner.startTime, false);
            AdWebViewController.reportEnd(owner);
        }
    }
}
