/*
 * Holds load and stall timeouts in milliseconds, both 10000 by default, plus a label.
 */
package com.bytedance.sdk.openadsdk.core.webview;

public class TimeoutConfig {
   public long loadTimeout = 10L * 1000L;
   public long stallTimeout =  10L * 1000L;
   public String label = "";

   public void setLoadTimeout(long ms) {
       // Zero or negative input falls back to 10, not to the default.
       if (ms <= 0) {
           loadTimeout = 10L;
       }
       else {
           loadTimeout = ms;
       }
   }

    public void setStallTimeout(long ms) {
        // Only negative input falls back to 20; zero is kept.
        if (ms < 0) {
            stallTimeout = 20L;
        }
        else {
            stallTimeout = ms;
        }
    }
}
