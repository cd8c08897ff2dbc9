// Stand-in for the ad SDK's hidden-string decoder (not served by any registry), as StringDecoder
package com.bytedance.sdk.component.base.text;

public class TextStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
