// Stand-in for the ad SDK's hidden-string decoder ParamStrings (not served by any registry); same as StringDecoder
package com.bytedance.sdk.component.common.strings;

public class ParamStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
