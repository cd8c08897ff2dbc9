// Stand-in for the ad SDK's hidden-string decoder KeyStrings (not served by any registry); same as StringDecoder
package com.bytedance.sdk.component.common.strings;

public class KeyStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
