// Stand-in for the ad SDK's VAST resource placement (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast;

public enum ResourcePlacement {
    ICON, END_CARD
}
