// Stand-in for the ad SDK's hidden-string decoder StoreStrings (not served by any registry); same as StringDecoder
package com.bytedance.sdk.component.data.cache.store;

public class StoreStrings extends com.bytedance.sdk.component.basic.text.StringDecoder {
}
