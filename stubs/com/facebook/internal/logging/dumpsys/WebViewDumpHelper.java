// Stand-in for Facebook's dumpsys WebView dump helper (not served by any registry): keeps received HTML by key
package com.facebook.internal.logging.dumpsys;

import java.util.HashMap;
import java.util.Map;

public class WebViewDumpHelper {
    public final Map<String, String> webViewHtmls = new HashMap<>();

    public static class WebViewData {
        public final String key;

        public WebViewData(String key) {
            this.key = key;
        }
    }
}
