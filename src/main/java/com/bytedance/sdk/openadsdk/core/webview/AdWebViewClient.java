/*
 * Page-lifecycle client for the ad WebView that feeds the shared AdWebViewController. Page start
 * records the start time, page finish signals the load, and main-resource or SSL errors end the
 * reporting session through reportEnd. The base client's handling runs in every callback as well.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.WebViewBridge;
import com.bytedance.sdk.openadsdk.core.video.activity.VideoLandingActivity;
import com.bytedance.sdk.openadsdk.core.widget.WebClients;
import com.bytedance.sdk.openadsdk.event.WebPageTracker;

public class AdWebViewClient extends WebClients.BaseWebViewClient {
    public final AdWebViewController owner;

    public AdWebViewClient(AdWebViewController owner, Context context, WebViewBridge bridge, String tag, WebPageTracker tracker, boolean flag) {
        super(context, bridge, tag, tracker, flag);
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AdWebViewController.onPageLoaded(owner);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        Activity activity = owner.activity;
        // Only a VideoLandingActivity host gets the page-started hook; other activities skip it.
        if (activity instanceof VideoLandingActivity) {
            ((VideoLandingActivity) activity).onWebPageStarted();
        }
        // ShowDurationReporter reads startTime later to work out how long the page was shown.
        owner.startTime = System.currentTimeMillis();
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // The resource type is derived from the failing URL and goes to the tracker along with the
        // error code and description.
        String resourceType = WebClients.BaseWebViewClient.getResourceType(failingUrl);
        if (pageTracker != null) {
            pageTracker.onLoadError(errorCode, description, failingUrl, resourceType);
        }
        boolean isImage = resourceType != null && resourceType.startsWith("image");
        boolean isVideo = resourceType != null && resourceType.startsWith("mp4");
        // Failed sub-resources (images, videos) do not end the page session
        if (!isImage && !isVideo && !owner.reported.get()) {
            AdWebViewController.reportEnd(owner);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            // The session ends before the base handler decides on the SSL error, and only when a
            // handler was supplied.
            AdWebViewController.reportEnd(owner);
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }
}
