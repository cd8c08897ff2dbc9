/*
 * Download listener for the ad WebView that ignores the URL, MIME type and length it receives and
 * only asks the controller's DownloadController, when one is set, to start its download.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.webkit.DownloadListener;

import com.com.bytedance.overseas.sdk.download.DownloadController;

public class DownloadStartListener implements DownloadListener {
    public final AdWebViewController owner;
    public DownloadStartListener(AdWebViewController owner){
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        DownloadController controller = owner.downloadController;
        if (controller != null) {
            controller.startDownload();
        }
    }
}
