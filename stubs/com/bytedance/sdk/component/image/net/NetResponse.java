// Stand-in for the ad SDK's image network response type (not served by any registry)
package com.bytedance.sdk.component.image.net;

public class NetResponse {
}
