// Stand-in for the ad SDK's base WebView clients (not served by any registry)
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.bytedance.sdk.openadsdk.core.WebViewBridge;
import com.bytedance.sdk.openadsdk.event.WebPageTracker;

import java.util.Locale;

public class WebClients {
    public static class BaseWebViewClient extends WebViewClient {
        public final WebPageTracker pageTracker;

        public BaseWebViewClient(Context context, WebViewBridge bridge, String tag, WebPageTracker tracker, boolean flag) {
            this.pageTracker = tracker;
        }

        /** "image/<ext>" for image files, else the file extension of the URL; null without one. */
        public static String getResourceType(String url) {
            if (url == null) return null;
            String path = url.split("[?#]")[0];
            int dot = path.lastIndexOf('.');
            if (dot < 0 || dot < path.lastIndexOf('/')) return null;
            String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
            return ext.matches("png|jpe?g|gif|webp|bmp") ? "image/" + ext : ext;
        }
    }

    public static class BaseWebChromeClient extends WebChromeClient {
        public BaseWebChromeClient(WebViewBridge bridge, WebPageTracker tracker) {
        }
    }
}
