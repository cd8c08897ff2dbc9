// Stand-in for the ad SDK's response signature (not served by any registry): the SDK's hash of the text
package com.bykv.vk.openvk.component.video.api.sign;

import com.bytedance.sdk.component.utils.HashUtils;

public class SignatureUtils {
    public static String compute(String s) {
        return HashUtils.hash(s);
    }
}
