// Stand-in for the ad SDK's image source model (not served by any registry)
package com.bytedance.sdk.openadsdk.core.webview;

public class ImageSource {
    public String url;

    public ImageSource(String url) {
        this.url = url;
    }
}
