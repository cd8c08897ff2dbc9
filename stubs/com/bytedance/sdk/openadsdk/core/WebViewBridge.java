// Stand-in for the ad SDK's WebView JS bridge type (not served by any registry)
package com.bytedance.sdk.openadsdk.core;

public class WebViewBridge {
}
