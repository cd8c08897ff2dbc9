// Stand-in for the ad SDK's image request builder type (not served by any registry)
package com.bytedance.sdk.component.image;

public interface RequestBuilder {
    Object build(LoadListener listener);
}
