// Stand-in for the ad SDK's landing-page controller (not served by any registry): the state its listeners act on
package com.bytedance.sdk.openadsdk.core.webview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.com.bytedance.overseas.sdk.download.DownloadController;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdWebViewController {
    public Activity activity;
    public AdInfo adInfo;
    public String tag;
    public long startTime;
    public final AtomicBoolean reported = new AtomicBoolean(false);
    public int pagesLoaded;
    public View backgroundView;
    public View contentView;
    public View weightLayout;
    public View slideHandleView;
    public ObjectAnimator slideAnimator;
    public boolean clicked;
    public View.OnTouchListener touchListener;
    public DownloadController downloadController;
    public WebViewWrapper webViewWrapper;

    public static void onPageLoaded(AdWebViewController controller) {
        controller.pagesLoaded++;
    }

    public static void reportEnd(AdWebViewController controller) {
        controller.reported.set(true);
    }

    public static class WebViewWrapper {
        private final WebView webView;

        public WebViewWrapper(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }
}
