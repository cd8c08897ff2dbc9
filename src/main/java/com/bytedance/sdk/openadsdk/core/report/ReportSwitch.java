/*
 * Holds a process-wide report switch; isEnabled is true only while state equals 1.
 */
package com.bytedance.sdk.openadsdk.core.report;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportSwitch {

    public static AtomicInteger state = new AtomicInteger(1);

    public static boolean isEnabled() {
        return state.get() == 1;
    }

}
