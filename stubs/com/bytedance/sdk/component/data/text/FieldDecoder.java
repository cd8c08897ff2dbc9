// Stand-in for the ad SDK's hidden-string decoder FieldDecoder (not served by any registry); same as StringDecoder
package com.bytedance.sdk.component.data.text;

public class FieldDecoder extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
