// Stand-in for the ad SDK's hidden-string decoder (not served by any registry), as StringDecoder
package com.bytedance.sdk.component.data.text;

public class TagStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
