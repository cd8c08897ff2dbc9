// Stand-in for the ad SDK's hidden-string decoder (not served by any registry); decodes nothing, returns what it is given
package com.bytedance.sdk.component.basic.text;

public class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
