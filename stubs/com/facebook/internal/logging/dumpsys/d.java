// Stand-in for Facebook's dumpsys WebView dump helper (not served by any registry): keeps received HTML by key
package com.facebook.internal.logging.dumpsys;

import java.util.HashMap;
import java.util.Map;

public class d {
    public final Map<String, String> c = new HashMap<>();

    public static class b {
        public final String b;

        public b(String key) {
            this.b = key;
        }
    }
}
