// Stand-in for the ad SDK's image request info (not served by any registry): an ImageSource with a cache key
package com.bytedance.sdk.openadsdk.image;

import com.bytedance.sdk.openadsdk.core.webview.ImageSource;

public class ImageRequestInfo extends ImageSource {
    public String cacheKey;

    public ImageRequestInfo(String url, String cacheKey) {
        super(url);
        this.cacheKey = cacheKey;
    }
}
