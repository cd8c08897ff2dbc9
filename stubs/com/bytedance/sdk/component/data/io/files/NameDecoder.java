// Stand-in for the ad SDK's hidden-string decoder NameDecoder (not served by any registry); same as StringDecoder
package com.bytedance.sdk.component.data.io.files;

public class NameDecoder extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
