// Stand-in for the ad SDK's settings listener type (not served by any registry)
package com.bytedance.sdk.openadsdk.core.report;

public interface SettingsListener {
}
