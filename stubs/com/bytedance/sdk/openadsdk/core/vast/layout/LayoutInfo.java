// Stand-in for the ad SDK's VAST layout info type (not served by any registry)
package com.bytedance.sdk.openadsdk.core.vast.layout;

public class LayoutInfo {
}
