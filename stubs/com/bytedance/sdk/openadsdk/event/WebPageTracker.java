// Stand-in for the ad SDK's landing-page tracker (not served by any registry): keeps the last load error
package com.bytedance.sdk.openadsdk.event;

public class WebPageTracker {
    public int lastErrorCode;

    public void onLoadError(int code, String description, String url, String resourceType) {
        lastErrorCode = code;
    }
}
