// Stand-in for the ad SDK's cross-process event bridge (not served by any registry): keeps what is sent
package com.bytedance.sdk.openadsdk.multipro.bridge;

import com.bytedance.sdk.openadsdk.IListenerManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RemoteEventBridge {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> logs = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> secondaryLogs = Collections.synchronizedList(new ArrayList<>());
    public static IListenerManager listenerManager;

    public static void sendEvent(String event) {
        events.add(event);
    }

    public static void sendLog(String log, boolean sceneType) {
        (sceneType ? secondaryLogs : logs).add(log);
    }

    public static IListenerManager getListenerManager() {
        return listenerManager;
    }

    public static String getUriPrefix() {
        return "content://" + AdSdkManager.getContext().getPackageName() + ".adsdk/";
    }
}
