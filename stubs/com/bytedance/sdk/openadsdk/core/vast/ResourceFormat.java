// Stand-in for the ad SDK's VAST resource format (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast;

public enum ResourceFormat {
    STATIC, HTML, IFRAME
}
