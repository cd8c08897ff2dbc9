// Stand-in for the ad SDK's cross-process listener manager interface (not served by any registry)
package com.bytedance.sdk.openadsdk;

import android.net.Uri;

public interface IListenerManager {
    String getType(Uri uri);
}
