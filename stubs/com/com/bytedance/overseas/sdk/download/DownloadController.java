// Stand-in for the ad SDK's app download controller (not served by any registry): plain, counts started downloads
package com.com.bytedance.overseas.sdk.download;

public class DownloadController {
    public int started;

    public void startDownload() {
        started++;
    }
}
