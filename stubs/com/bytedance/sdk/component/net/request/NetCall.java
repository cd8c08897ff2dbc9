// Stand-in for the ad SDK's HTTP call handle (not served by any registry)
package com.bytedance.sdk.component.net.request;

public interface NetCall {
}
