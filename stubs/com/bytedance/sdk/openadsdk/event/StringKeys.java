// Stand-in for the ad SDK's hidden-string table (not served by any registry); returns what it is given
package com.bytedance.sdk.openadsdk.event;

import com.bytedance.sdk.component.basic.text.StringDecoder;

public class StringKeys {
    public static String get(String s) {
        return StringDecoder.decode(s);
    }
}
