/*
 * Builds a JSON description of the device and app, posts it at most once per ten-minute window
 * unless forced, and hands the JSON reply to the SettingsManager behind callback, falling back to
 * its cached settings when offline or on failure. triggerReport throttles on the caller's thread
 * and queues run on a single-thread executor, where the body is built and sent. The response
 * callback decrypts the reply when flagged, lets applyServerSwitch change ReportSwitch from signed
 * headers, then saves the settings. In multi-process apps, processes share state through
 * package-scoped broadcasts: action 1 carries the new lastReportTime and action 2 tells the others
 * to reload cached settings.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.bykv.vk.openvk.component.video.api.sign.SignatureUtils;
import com.bytedance.AdCommonUtils;
import com.bytedance.sdk.component.basic.text.StringDecoder;
import com.bytedance.sdk.component.data.io.files.NameDecoder;
import com.bytedance.sdk.component.data.text.FieldDecoder;
import com.bytedance.sdk.component.data.text.KeyDecoder;
import com.bytedance.sdk.component.net.NetClient;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.codec.PrefKeyDecoder;
import com.bytedance.sdk.component.net.codec.ResponseKeyDecoder;
import com.bytedance.sdk.component.net.request.NetCall;
import com.bytedance.sdk.component.net.request.RequestBuilder;
import com.bytedance.sdk.component.utils.HashUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfoUtils;
import com.bytedance.sdk.openadsdk.core.PrefsStore;
import com.bytedance.sdk.openadsdk.core.SdkConfig;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessSpUtils;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.ExtraInfoUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadPoolUtils;
import com.com.bytedance.overseas.sdk.info.InfoProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 上报设备信息并拉取 SDK 配置，多进程时通过广播同步状态。
 */
public class StatsReporter implements Runnable {

    /**
     * Application context from AdSdkManager, used for the receiver, network checks and
     * preferences.
     */
    public final Context context;
    /**
     * Single-thread executor, so reports queued by triggerReport run one at a time in submission
     * order.
     */
    public final Executor executor;
    /**
     * Must be a SettingsManager at runtime: every use casts to it inside a catch-all, so any other
     * type silently skips saving and reloading.
     */
    public final SettingsListener callback;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built reporter.
     */
    public static volatile StatsReporter instance;
    /**
     * Time in milliseconds of the last accepted report; shared by all instances in the process and
     * updated from other processes by ActionReceiver.
     */
    public static final AtomicLong lastReportTime = new AtomicLong(0);
    /**
     * When true the request body is passed through AdCommonUtils.encrypt before it is sent.
     */
    public static boolean encryptEnabled = true;

    public StatsReporter(SettingsListener callback) {
        this.callback = (callback == null ? AdSdkManager.getSettings() : callback);

        this.context = AdSdkManager.getContext();
        this.executor = Executors.newSingleThreadExecutor();
        // Only multi-process apps register the receiver; a registration failure is swallowed,
        // leaving this process without cross-process sync.
        if (MultiProcessSpUtils.isMultiProcess()) {
            try {
                final IntentFilter intentFilter = new IntentFilter(NameDecoder.decode(""));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and later the receiver is registered as not exported so only
                    // broadcasts from this app reach it; older versions lack that overload.
                    context.registerReceiver(new ActionReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(new ActionReceiver(), intentFilter);
                }
            } catch (Throwable ignored) {
            }
        }

    }


    /**
     * Only the first call's callback is used; later calls return the existing reporter and ignore
     * their argument.
     */
    public static StatsReporter getInstance(SettingsListener callback) {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter(callback);
                }
            }
        }
        return instance;
    }

    /**
     * Looks for a marker file under the app data directory and, if it is a regular file, deletes
     * the shared preferences named by its file name with a decoded part removed; any error,
     * including APIs missing on old devices, is swallowed.
     */
    public static void clearLegacyPrefs() {
        try {
            final Context appContext = AdSdkManager.getContext();
            File appRoot = new File(appContext.getDataDir(), NameDecoder.decode(""));
            File mmapFile = new File(appRoot, NameDecoder.decode(""));

            if (mmapFile.exists() && mmapFile.isFile()) {
                String actualName = mmapFile.getName().replace(NameDecoder.decode(""), "");
                appContext.deleteSharedPreferences(actualName);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 广播
     */
    public class ActionReceiver extends BroadcastReceiver {

        /**
         * Actions other than 1 and 2, including the default -1 for a missing extra, are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final int action = intent.getIntExtra(AdCommonUtils.decodeKey(""), -1);
            // 其他进程已触发上报，同步 lastReportTime
            if (action == 1) {
                final long time = intent.getLongExtra(AdCommonUtils.decodeKey(""), -1);
                // A missing or non-positive time is ignored, so such a broadcast cannot reset the
                // throttle.
                if (time > 0) {
                    lastReportTime.set(time);
                }
            } else if (action == 2) {
                // 其他进程已拉取配置，重新加载
                try {
                    // Reloading from cache picks up the settings another process saved without
                    // sending a second request.
                    if (callback != null) {
                        ((SettingsManager) callback).reloadFromCache();
                    }
                } catch (Throwable ignored) {
                }
            }
        }
    }

    // 服务端开关
    public static void applyServerSwitch(StatsReporter reporter, String response, Map<String, String> headerFields) {
        // Falls back to state 1 unless the response is non-empty and the headers carry a state, a
        // number and a signature that matches SignatureUtils.compute over response, state and
        // number concatenated; for state 2 and number 7 the input is the response followed by
        // "27". A missing or non-numeric header throws and is caught, also giving 1.
        int incomingState;
        try {
            if (!TextUtils.isEmpty(response) && headerFields != null) {
                incomingState = Integer.valueOf(headerFields.get(AdCommonUtils.decodeKey("")));
                final long value = Long.valueOf(headerFields.get(AdCommonUtils.decodeKey("")));
                final String signature = headerFields.get(AdCommonUtils.decodeKey(""));
                String expectedSign = SignatureUtils.compute(response + incomingState + value);
                if (expectedSign == null || !expectedSign.equalsIgnoreCase(signature)) {
                    incomingState = 1;
                }
            } else {
                incomingState = 1;
            }
        } catch (Throwable ignored) {
            incomingState = 1;
        }

        // Only states 1 and 2 are accepted; any other signed value leaves the switch unchanged.
        if (incomingState != 1 && incomingState != 2) {
            return;
        }

        boolean changed = false;
        try {
            if (incomingState != ReportSwitch.state.get()) {
                changed = true;
                ReportSwitch.state.set(incomingState);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The release steps below run only when the value actually changed, so repeating the
        // current state does no work.
        if (!changed) {
            return;
        }

        Log.e("", "" + ReportSwitch.isEnabled());

        // Switching back on only drops the three uploader references held by AdSdkManager; nothing
        // here rebuilds them.
        if (ReportSwitch.isEnabled()) {
            // release some
            AdSdkManager.eventUploader = null;
            AdSdkManager.statsUploader = null;
            AdSdkManager.logUploader = null;

        } else {
            // release all
            try {
                // Event, log and stats uploaders share one try, so a failure stopping one skips
                // the rest of that group; tracking and monitor uploaders each have their own try
                // and are released regardless.
                if (AdSdkManager.getEventUploader() != null) {
                    AdSdkManager.getEventUploader().stop();
                }

                if (AdSdkManager.getLogUploader() != null) {
                    AdSdkManager.getLogUploader().stop();
                }

                if (AdSdkManager.getStatsUploader() != null) {
                    AdSdkManager.getStatsUploader().stop();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                if (AdSdkManager.getTrackingUploader() != null) {
                    AdSdkManager.getTrackingUploader().release();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            try {
                if (AdSdkManager.getMonitorUploader() != null) {
                    AdSdkManager.getMonitorUploader().release();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

        }
    }

    /**
     * forceReport bypasses the ten-minute throttle but not the app id check.
     */
    public void triggerReport(boolean forceReport) {
        try {
            if (TextUtils.isEmpty(SdkConfig.instance.getAppId())) {
                return;
            }

            final long now = System.currentTimeMillis();

            // 10 * 60 * 1000 is 600000 ms; with the last report at 1000000 and now at 1500000 the
            // gap is 500000, so the call returns.
            if (!forceReport && now - lastReportTime.get() < 10 * 60 * 1000) {
                return;
            }

            // The time is claimed before the work is queued, so another call inside the window is
            // dropped even if this report later fails.
            lastReportTime.set(now);

            if (MultiProcessSpUtils.isMultiProcess()) {
                if (now > 0 && AdSdkManager.getContext() != null) {
                    try {
                        final Intent intent = new Intent();
                        intent.setAction(StringDecoder.decode(""));
                        intent.setPackage(AdSdkManager.getContext().getPackageName());
                        // Carries action code 1 and the timestamp; a receiver reading these extras
                        // under the same keys copies the time into lastReportTime so other
                        // processes throttle too.
                        intent.putExtra(StringDecoder.decode(""), 1);
                        intent.putExtra(StringDecoder.decode(""), now);
                        AdSdkManager.getContext().sendBroadcast(intent);
                    } catch (Throwable ignored) {
                    }
                }
            }

            executor.execute(this);
        } catch (Throwable exc) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), exc);
        }
    }

    public static volatile boolean uploadDone = false;

    @Override
    public void run() {
        // 无网不上报
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // Offline, the cached settings are loaded instead and onReportFinished is still
            // signalled.
            try {
                ((SettingsManager) callback).reloadFromCache();
            } catch (Throwable ignored) {
            }
            DeviceUtils.onReportFinished();
            return;
        }

        final SdkConfig conf = SdkConfig.instance;

        // An empty app id returns without calling DeviceUtils.onReportFinished, unlike the offline
        // path.
        if (TextUtils.isEmpty(conf.getAppId())) {
            return;
        }

        Logger.debug(AdCommonUtils.decodeKey(""), AdCommonUtils.decodeKey(""));
        JSONObject deviceObj = new JSONObject();
        // Base parameters go in first; an exception while adding any field below is swallowed, so
        // whatever was added before it is still sent.
        ThreadPoolUtils.putBaseParams(deviceObj, true);

        try {
            int userFlag = conf.getUserFlag();
            Logger.info(KeyDecoder.decode(""), KeyDecoder.decode("") + AdSdkManager.getSettings().getLogInfo());
            deviceObj.put(KeyDecoder.decode(""), Build.MODEL);
            String timezone = "";
            try {
                timezone = TimeZone.getDefault().getID();
            } catch (Exception e) {
                Logger.warn("", e.toString());
            }
            deviceObj.put(KeyDecoder.decode(""), timezone);

            SettingsManager config = AdSdkManager.getSettings();
            // This field and the extra info further down are included only when their feature flag
            // in SettingsManager is on.
            if (config.isFeatureEnabled(KeyDecoder.decode(""))) {
                deviceObj.put(FieldDecoder.decode(""), InfoProvider.getInstance().getValue());
            }
            deviceObj.put(KeyDecoder.decode(""), userFlag);

            deviceObj.put(KeyDecoder.decode(""), conf.getPublisherInfo());
            deviceObj.put(KeyDecoder.decode(""), conf.getExtraData());
            Logger.debug(KeyDecoder.decode(""), KeyDecoder.decode("") + conf.getPublisherInfo());

            if (config.isFeatureEnabled(KeyDecoder.decode(""))) {
                deviceObj.put(KeyDecoder.decode(""), ExtraInfoUtils.getExtraInfo());
            }
            deviceObj.put(KeyDecoder.decode(""), ThreadPoolUtils.getConnectionType(context));
            deviceObj.put(KeyDecoder.decode(""), 1);
            deviceObj.put(KeyDecoder.decode(""), 1);
            deviceObj.put(KeyDecoder.decode(""), String.valueOf(Build.VERSION.RELEASE));
            deviceObj.put(KeyDecoder.decode(""), KeyDecoder.decode(""));
            deviceObj.put(KeyDecoder.decode(""), AppInfoUtils.getVersionName());
            deviceObj.put(KeyDecoder.decode(""), ThreadPoolUtils.getRomInfo());
            deviceObj.put(KeyDecoder.decode(""), ThreadPoolUtils.getBuildInfo());
            ThreadPoolUtils.getBuildInfo();
            final boolean deviceFlag = ThreadPoolUtils.isDeviceFlagSet();
            Logger.debug(KeyDecoder.decode(""), KeyDecoder.decode("") + deviceFlag);

            // The boolean device flag is sent as 1 for true and 2 for false.
            deviceObj.put(KeyDecoder.decode(""), deviceFlag ? 1 : 2);
            deviceObj.put(KeyDecoder.decode(""), ThreadPoolUtils.getDisplayInfo());
            deviceObj.put(KeyDecoder.decode(""), Build.MANUFACTURER);
            deviceObj.put(KeyDecoder.decode(""), AppInfoUtils.getAppName(context));

            if (conf.getAppId() != null) {
                deviceObj.put(KeyDecoder.decode(""), conf.getAppId());
            }

            // Seconds, not milliseconds; the same value feeds the hash input below.
            final long value = System.currentTimeMillis() / 1000;

            deviceObj.put(KeyDecoder.decode(""), value);

            String sha1 = "";
            if (conf.getAppId() != null) {
                // The hash input is the app id, the seconds timestamp and a fixed decoded suffix,
                // so it changes every second; with a null app id the input stays empty.
                sha1 = conf.getAppId() + value + KeyDecoder.decode("");
            }

            deviceObj.put(KeyDecoder.decode(""), HashUtils.hash(sha1));
            deviceObj.put(KeyDecoder.decode(""), getCachedString(context));

            // 两个标记都未写入时为 -2
            String liteKey = KeyDecoder.decode("");
            int liteState;
            if (context != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                int first = prefs.getInt(PrefKeyDecoder.decode(""), Integer.MIN_VALUE);
                int second = prefs.getInt(PrefKeyDecoder.decode(""), Integer.MIN_VALUE);
                // If either marker is stored the reported value comes from a third key, defaulting
                // to -1; for example, first marker 0, second absent and third absent gives -1.
                if (first != Integer.MIN_VALUE || second != Integer.MIN_VALUE) {
                    liteState = PreferenceManager.getDefaultSharedPreferences(context)
                            .getInt(PrefKeyDecoder.decode(""), -1);
                } else {
                    liteState = -2;
                }
            } else {
                liteState = -2;
            }
            deviceObj.put(liteKey, liteState);
            // Read from PrefsStore, defaulting to -1 when absent.
            deviceObj.put(KeyDecoder.decode(""), PrefsStore.getInstance(AdSdkManager.getContext()).getInt("", -1));
            deviceObj.put(KeyDecoder.decode(""), DeviceUtils.getDeviceMark());
            deviceObj.put(KeyDecoder.decode(""), KeyDecoder.decode(""));

        } catch (Exception exc) {
        }

        // The POST builder comes from ImageLoader's shared HTTP client; a failure while setting
        // the URL or User-Agent is swallowed and the request is still enqueued.
        final RequestBuilder builder = ImageLoader.getInstance().httpClient.postRequest();
        try {
            builder.url = ThreadPoolUtils.buildUrl(AdCommonUtils.decodeKey(""));

            final String userAgentHeader = AdCommonUtils.decodeKey("");
            final String originalUA = ThreadPoolUtils.getUserAgent();
            builder.headers.put(userAgentHeader, originalUA);
        } catch (Exception ignored) {
        }

        final String reportStr = (encryptEnabled ? AdCommonUtils.encrypt(deviceObj) : deviceObj).toString();
        builder.setBody(reportStr);

        builder.enqueue(new NetClient.Callback() {
            @Override
            public void onResponse(NetCall call, NetResponse response) {
                boolean success = false;
                // Success needs a successful response whose body parses as JSON; anything else
                // falls through to reloading the cache.
                if (response != null && response.isSuccess && !TextUtils.isEmpty(response.body)) {
                    JSONObject responseJson = null;

                    try {
                        responseJson = new JSONObject(response.body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (responseJson != null) {
                        success = true;
                        String str = null;

                        final int encryptType = responseJson.optInt(ResponseKeyDecoder.decode(""), -1);
                        // Type 3 means the payload field is decrypted and, if it parses, replaces
                        // the outer JSON; when it does not parse, the outer JSON is what gets
                        // saved.
                        if (encryptType == 3) {
                            str = AdCommonUtils.decrypt(responseJson.optString(ResponseKeyDecoder.decode("")));

                            if (!TextUtils.isEmpty(str)) {
                                try {
                                    responseJson = new JSONObject(str);
                                } catch (Throwable thr) {
                                    Logger.error(ResponseKeyDecoder.decode(""), ResponseKeyDecoder.decode(""), thr);
                                }
                            }
                        }

                        try {
                            // str is non-null only after decryption, so for unencrypted replies
                            // applyServerSwitch sees an empty response and sets the switch to
                            // state 1.
                            applyServerSwitch(StatsReporter.this, str, response.headers);
                        } catch (Throwable ignored) {
                        }

                        // uploadDone becomes true only after saveSettings returns without
                        // throwing.
                        try {
                            ((SettingsManager) callback).saveSettings(responseJson);
                            if (!uploadDone) {
                                uploadDone = true;
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }

                if (!success) {
                    try {
                        ((SettingsManager) callback).reloadFromCache();
                    } catch (Throwable ignored) {
                    }
                    return;
                }

                // After a successful save, action 2 tells other processes to reload the settings
                // just written.
                if (MultiProcessSpUtils.isMultiProcess()) {
                    if (AdSdkManager.getContext() != null) {
                        try {
                            final Intent intent = new Intent();
                            intent.setAction(StringDecoder.decode(""));
                            intent.setPackage(AdSdkManager.getContext().getPackageName());
                            intent.putExtra(StringDecoder.decode(""), 2);
                            AdSdkManager.getContext().sendBroadcast(intent);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }

            @Override
            public void onFailure(NetCall call, IOException exception) {
                // Network errors fall back to cached settings, the same as an unsuccessful reply.
                try {
                    ((SettingsManager) callback).reloadFromCache();
                } catch (Throwable ignored) {
                }
            }
        });
        // Signalled once the request is enqueued, without waiting for the response callback.
        DeviceUtils.onReportFinished();
    }


    /**
     * Returns the string stored under SettingsManager.PREF_KEY in default preferences, or an empty
     * string when the context is null or nothing is stored.
     */
    public static String getCachedString(Context context) {
        if (context != null) {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return defaultSharedPreferences.getString(SettingsManager.PREF_KEY, "");
        }
        return "";
    }
}
