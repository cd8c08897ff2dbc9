// Stand-in for the ad SDK's ad model (not served by any registry)
package com.bytedance.sdk.openadsdk.core.webview;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class AdInfo {
    public String adId;
    public String materialId;
    public String logExtra;
    public String sdkVersion;
    public int creativeType;
    public String adCode;
    public String bidPrice;
    public String videoUrl;
    public Map<String, Object> extraMap;
    public List<String> impressionUrls;
    public List<String> clickUrls;
    public NativeAd nativeAd;
    public JSONObject timeJson;

    public JSONObject getTimeJson() {
        return timeJson;
    }

    public static boolean isVideoAd(AdInfo adInfo) {
        return adInfo != null && !TextUtils.isEmpty(adInfo.videoUrl);
    }

    public static class NativeAd {
        public int nativeAdType;

        public int getNativeAdType() {
            return nativeAdType;
        }
    }
}
