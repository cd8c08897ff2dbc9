// Stand-in for the ad SDK's device info provider (not served by any registry): holds the value the host sets
package com.com.bytedance.overseas.sdk.info;

public class InfoProvider {
    private static final InfoProvider INSTANCE = new InfoProvider();
    public volatile String value;

    public static InfoProvider getInstance() {
        return INSTANCE;
    }

    public String getValue() {
        return value;
    }
}
