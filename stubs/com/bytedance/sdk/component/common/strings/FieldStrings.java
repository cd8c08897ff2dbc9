// Stand-in for the ad SDK's hidden-string decoder (not served by any registry), as StringDecoder
package com.bytedance.sdk.component.common.strings;

public class FieldStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
