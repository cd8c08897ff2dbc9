/*
 * Chrome client that passes progress to the base client and, once progress reaches 100 on a live
 * activity, tells the owning controller the page has loaded.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.app.Activity;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.WebViewBridge;
import com.bytedance.sdk.openadsdk.core.widget.WebClients;
import com.bytedance.sdk.openadsdk.event.WebPageTracker;

public class AdWebChromeClient extends WebClients.BaseWebChromeClient {
    public final AdWebViewController owner;
    public AdWebChromeClient(AdWebViewController owner, WebViewBridge bridge, WebPageTracker tracker){
        super(bridge, tracker);
        this.owner = owner;
    }
    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        Activity activity = owner.activity;
        // A finishing activity or partial progress skips the callback;
        // AdWebViewClient.onPageFinished also calls onPageLoaded, so it may run twice for one
        // page.
        if (activity != null && !activity.isFinishing() && progress == 100) {
            AdWebViewController.onPageLoaded(owner);
        }
    }
}
