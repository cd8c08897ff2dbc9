// Stand-in for the shrinker's outlined call helper (not served by any registry): j0 builds and starts the request
package com.android.tools.r8;

import com.bytedance.sdk.component.image.LoadListener;
import com.bytedance.sdk.component.image.RequestBuilder;

public class a {
    public static Object j0(RequestBuilder builder, LoadListener listener) {
        return builder.build(listener);
    }
}
