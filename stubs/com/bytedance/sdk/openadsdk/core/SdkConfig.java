// Stand-in for the ad SDK's init config (not served by any registry): values the host app sets
package com.bytedance.sdk.openadsdk.core;

public class SdkConfig {
    public static SdkConfig instance = new SdkConfig();
    public String appId;
    public int userFlag;
    public String publisherInfo;
    public String extraData;
    public boolean enabled;
    public boolean ready;

    public String getAppId() {
        return appId;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public String getPublisherInfo() {
        return publisherInfo;
    }

    public String getExtraData() {
        return extraData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isReady() {
        return ready;
    }
}
