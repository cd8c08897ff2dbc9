// Stand-in for the ad SDK's local id generator (not served by any registry)
package com.bytedance.sdk.openadsdk.utils;

import java.util.UUID;

public class ClientIdUtils {
    public static String createLocalId() {
        return UUID.randomUUID().toString();
    }
}
