/*
 * Builds analytics payloads for ad lifecycle events from an AdInfo plus caller-supplied maps, JSON
 * or timings, and fills an EventDispatcher.ReportEvent with tag, label, ad id, material id and
 * params. Most public send methods wrap their inputs in nested JSON, often serialized to a string
 * under one key, and pass it to reportJsonEvent or reportEvent, which add logExtra and sdkVersion.
 * sendEventWithCallback instead puts logExtra on the event itself and takes a callback.
 * sendAdEvent and sendAdShowEvent also compute whole seconds since the ad's stored time, may cache
 * impression or click URLs when an app id is configured, and notify AdStatusHelper. sendAsyncEvent
 * builds its payload on a ThreadPools executor, and reportRecentAdEvents runs on the HandlerUtils
 * handler, replaying a stored ad record only if it is at most ten minutes old.
 */
package com.bytedance.sdk.openadsdk.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.bytedance.AdCommonUtils;
import com.bytedance.JProtect;
import com.bytedance.sdk.component.base.text.TextStrings;
import com.bytedance.sdk.component.common.strings.EventStrings;
import com.bytedance.sdk.component.common.strings.FieldStrings;
import com.bytedance.sdk.component.common.strings.KeyStrings;
import com.bytedance.sdk.component.common.strings.ParamStrings;
import com.bytedance.sdk.component.data.cache.store.StoreStrings;
import com.bytedance.sdk.component.data.text.LabelStrings;
import com.bytedance.sdk.component.data.text.TagStrings;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadPools;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.AdReportBridge;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStatusHelper;
import com.bytedance.sdk.openadsdk.core.AppInfoUtils;
import com.bytedance.sdk.openadsdk.core.LogUploader;
import com.bytedance.sdk.openadsdk.core.webview.AdExtraParams;
import com.bytedance.sdk.openadsdk.core.webview.AdInfo;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessSpUtils;
import com.bytedance.sdk.openadsdk.stats.ReportStats;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadPoolUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields and holds only static helpers, so calls share no state inside this class;
 * shared state lives in AdSdkManager, AdStatusHelper, the event cache and the preference stores.
 */
public class AdEventReporter {

    /**
     * Builds the richest ad event payload. adInfo must be non-null, because its fields are also
     * read after the try block, where a NullPointerException is not caught. creativeType and
     * adCode are written after the map entries, so they replace a map entry that has the same key.
     */
    @JProtect
    @Keep
    public static void sendAdEvent(Context context, AdInfo adInfo, String tag, Map<String, Object> map, Double ecpm) {
        JSONObject json = null;
        try {
            // Runs before any JSON is built, so the status update happens even when a later put
            // fails.
            AdStatusHelper.updateStatus(adInfo);
            json = new JSONObject();
            JSONObject extraJson = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    extraJson.put(entry.getKey(), entry.getValue());
                }
            }
            extraJson.put(TextStrings.decode(""), adInfo.creativeType);
            extraJson.put(TextStrings.decode(""), adInfo.adCode);
            // The extra fields are stored as a serialized JSON string, so the value under this key
            // is a string and not a nested object.
            json.put(TextStrings.decode(""), extraJson.toString());
            json.putOpt(TextStrings.decode(""), adInfo.logExtra);
            // Integer division of the long millisecond clock truncates before the value is widened
            // to double. For example, 5999 ms gives 5 s with no fraction.
            double currentTimeSeconds = System.currentTimeMillis() / 1000;
            // When getTimeJson returns null or the value is missing, optDouble's 0.0 default makes
            // the duration equal to the whole current epoch seconds rather than an ad age.
            JSONObject timeJson = adInfo.getTimeJson();
            // seconds elapsed since the time stored in the ad's time json, never negative
            Float duration = Double.valueOf(currentTimeSeconds - (timeJson != null ? timeJson.optDouble("", 0.0d) : 0.0d)).floatValue();
            json.putOpt(TextStrings.decode(""), Float.valueOf(duration > 0.0f ? duration.floatValue() : 0.0f));
            json.putOpt(TextStrings.decode(""), adInfo.sdkVersion);
            String bidPrice = adInfo.bidPrice;
            // The bid price is a decimal string scaled by 100000 and rounded to an integer, e.g.
            // "1.25" gives 125000. An unparsable value such as "abc" lands in the catch and writes
            // 0, and an empty or null price writes nothing.
            if (!TextUtils.isEmpty(bidPrice)) {
                try {
                    json.put(StringKeys.get(""), Math.round(Float.parseFloat(bidPrice) * 100000.0f));
                } catch (Throwable throwable) {
                    json.put(StringKeys.get(""), 0);
                    throwable.printStackTrace();
                }
            }
            Map<String, Object> extraMap = adInfo.extraMap;
            if (extraMap != null) {
                try {
                    Object type = extraMap.get(StringKeys.get(""));
                    // Only extra type 2 gets a price field. A non-numeric type throws
                    // NumberFormatException, which the Throwable catch below swallows, so no price
                    // is written.
                    if (type != null && Integer.parseInt(type.toString()) == 2) {
                        // The explicit ecpm argument wins over the price stored in extraMap, e.g.
                        // ecpm 0.0042 becomes Math.round(420.0) = 420.
                        if (ecpm != null) {
                            json.put(StringKeys.get(""), Math.round(ecpm.doubleValue() * 100000.0d));
                        } else {
                            Object price = adInfo.extraMap.get(StringKeys.get(""));
                            if (price != null) {
                                json.put(StringKeys.get(""), Math.round(Double.parseDouble(price.toString()) * 100000.0d));
                            }
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
            // The ReportTask is posted only if every JSON put above succeeded, and it runs later,
            // not inside this call. A JSONException skips it, but the event below is still
            // assembled with a possibly partial json.
            HandlerUtils.getHandler().post(new ReportTask(adInfo, tag));
        } catch (JSONException e) {
        }
        // Assembled outside the try so a JSON failure still yields an event. The label here is a
        // fixed key, not a parameter.
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.tag = tag;
        reportEvent.label = TextStrings.decode("");
        reportEvent.sourceId = adInfo.adId;
        reportEvent.extras = adInfo.materialId;
        reportEvent.setParams(json);
        reportEvent.setCallback(null);
        // Impression URLs are cached only when an app id is configured for the SDK context.
        if (!TextUtils.isEmpty(AppInfoUtils.getAppId(AdSdkManager.getContext()))) {
            List<String> list = adInfo.impressionUrls;
            AdSdkManager.getEventCache().cache(AdCommonUtils.toJsonArray(list, true));
        }
        if (Logger.isDebug) {
            Logger.debug(TextStrings.decode(""), TextStrings.decode("") + adInfo.adId);
        }
        // The upload path runs only when the SDK config is enabled and a report handler is
        // registered. requireNonNull throws instead of continuing if the holder instance is
        // missing, and the cast requires the registered handler to be a ReportHandlerImpl.
        if (AdSdkManager.getConfig().isEnabled()) {
            Objects.requireNonNull(AdReportBridge.Holder.INSTANCE);
            LogUploader.ReportHandler handler = AdReportBridge.reportHandler;
            if (handler != null) {
                LogUploader.ReportHandlerImpl handlerImpl = (LogUploader.ReportHandlerImpl) handler;
                if (handlerImpl.canUpload()) {
                    // prepare() runs before the uploader null check, so the check sees whatever
                    // uploader state prepare leaves. startTime is taken just before report, so
                    // recordTime measures that call.
                    handlerImpl.prepare();
                    if (handlerImpl.uploader != null) {
                        long startTime = System.currentTimeMillis();
                        handlerImpl.uploader.report("");
                        ReportStats.getInstance().recordTime("", startTime);
                    }
                }
            }
        }
    }

    /**
     * Minimal event whose params hold only logExtra and sdkVersion, and putOpt skips either one
     * when it is null. adInfo must be non-null since it is read without a guard. A JSONException
     * just leaves fewer params.
     */
    @JProtect
    @Keep
    private static void reportEvent(Context context, AdInfo adInfo, String tag, String label) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(EventStrings.decode(""), adInfo.logExtra);
            json.putOpt(EventStrings.decode(""), adInfo.sdkVersion);
        } catch (JSONException e) {
        }
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.tag = tag;
        reportEvent.label = label;
        reportEvent.sourceId = adInfo.adId;
        reportEvent.extras = adInfo.materialId;
        reportEvent.setParams(json);
        reportEvent.setCallback(null);
        if (Logger.isDebug) {
            Logger.debug(EventStrings.decode(""), ((EventStrings.decode("") + tag) + EventStrings.decode("")) + label + EventStrings.decode("") + adInfo.adId);
        }
    }

    /**
     * Shared sink for most send methods. It drops the event when adInfo is null and otherwise
     * appends logExtra and sdkVersion to the caller's json in place, so the caller's object is
     * modified. A null json only logs a debug line, and the event is built with null params.
     */
    @JProtect
    @Keep
    private static void reportJsonEvent(Context context, AdInfo adInfo, String tag, String label, JSONObject json) {
        if (adInfo == null) {
            return;
        }
        try {
            if (json != null) {
                json.putOpt(KeyStrings.decode(""), adInfo.logExtra);
                json.putOpt(KeyStrings.decode(""), adInfo.sdkVersion);
            } else {
                Logger.debug(KeyStrings.decode(""), KeyStrings.decode(""));
            }
        } catch (JSONException e) {
        }
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.tag = tag;
        reportEvent.label = label;
        reportEvent.sourceId = adInfo.adId;
        reportEvent.extras = adInfo.materialId;
        reportEvent.setParams(json);
        reportEvent.setCallback(null);
        if (Logger.isDebug) {
            Logger.debug(KeyStrings.decode(""), (((KeyStrings.decode("") + tag) + KeyStrings.decode(""))
                    + label + KeyStrings.decode("") + adInfo.adId));
        }
    }

    /**
     * Keeps logExtra as a field of the ReportEvent instead of inside params, and forwards the
     * caller's callback, which may be null. json is passed through unchanged, and a null adInfo
     * returns before anything is built.
     */
    public static void sendEventWithCallback(AdInfo adInfo, String tag, String label, JSONObject json, EventDispatcher.ReportCallback callback) {
        if (adInfo == null) {
            return;
        }
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.sourceId = adInfo.adId;
        reportEvent.logExtra = adInfo.logExtra;
        reportEvent.extras = adInfo.materialId;
        reportEvent.tag = tag;
        reportEvent.label = label;
        reportEvent.setParams(json);
        reportEvent.setCallback(callback);
    }

    /**
     * Wraps the native ad type and creative type in an inner object serialized as a string. A null
     * adInfo or nativeAd throws inside the try, the Throwable is logged, and json1 stays empty;
     * reportJsonEvent then drops the event if adInfo is null.
     */
    public static void sendNativeAdTypeEvent(Context context, AdInfo adInfo, String label) {
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        try {
            json.put(EventStrings.decode(""), adInfo.nativeAd.getNativeAdType());
            json.put(EventStrings.decode(""), adInfo.creativeType);
            json1.put(EventStrings.decode(""), json.toString());
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        reportJsonEvent(context, adInfo, label, EventStrings.decode(""), json1);
    }

    /**
     * Roles are crossed: the label argument becomes the event tag and tag becomes the event label,
     * while tag alone decides URL caching and AdStatusHelper recording. adInfo must be non-null
     * because it is dereferenced outside the try.
     */
    @JProtect
    @Keep
    public static void sendAdShowEvent(Context context, String tag, AdInfo adInfo, AdExtraParams adExtraParams,
                                       String label, boolean isShow, Map<String, Object> map, int errorCode) {
        if (context == null) {
            context = AdSdkManager.getContext();
        }
        JSONObject json = new JSONObject();
        try {
            // Without adExtraParams the whole nested block, including isShow, errorCode and the
            // map, is left out.
            if (adExtraParams != null) {
                JSONObject json1 = adExtraParams.toJson();
                json1.put(AdCommonUtils.getString(""), isShow);
                // Only error codes 1 and 2 are recorded; 0, 3 or a negative value leaves the field
                // out.
                if (errorCode >= 1 && errorCode <= 2) {
                    json1.put(AdCommonUtils.getString(""), errorCode);
                }
                // Map entries come after isShow and errorCode and before creativeType, so a
                // same-key map entry replaces the former but is itself replaced by the latter.
                if (map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        json1.put(entry.getKey(), entry.getValue());
                    }
                }
                json1.put(AdCommonUtils.getString(""), adInfo.creativeType);
                json.put(AdCommonUtils.getString(""), json1.toString());
            }
            json.putOpt(EventStrings.decode(""), adInfo.logExtra);
            // Same truncated whole-second age as in sendAdEvent, clamped at zero below.
            double currentTimeSeconds = System.currentTimeMillis() / 1000;
            JSONObject timeJson = adInfo.getTimeJson();
            Float duration = Double.valueOf(currentTimeSeconds - (timeJson != null ? timeJson.optDouble("", 0.0d) : 0.0d)).floatValue();
            json.putOpt(AdCommonUtils.getString(""), Float.valueOf(duration > 0.0f ? duration.floatValue() : 0.0f));
            json.putOpt(AdCommonUtils.getString(""), adInfo.sdkVersion);
        } catch (JSONException e) {
        }
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.tag = label;
        reportEvent.label = tag;
        reportEvent.sourceId = adInfo.adId;
        reportEvent.extras = adInfo.materialId;
        reportEvent.setParams(json);
        reportEvent.setCallback(null);

        // Click URLs are cached only for one specific tag value and only when an app id is
        // configured. The same tag check below triggers AdStatusHelper.recordEvent.
        if (!TextUtils.isEmpty(AppInfoUtils.getAppId(AdSdkManager.getContext())) && AdCommonUtils.getString("").equals(tag)) {
            List<String> list = adInfo.clickUrls;
            AdSdkManager.getEventCache().cache(AdCommonUtils.toJsonArray(list, true));
        }
        if (Logger.isDebug) {
            Logger.debug(AdCommonUtils.getString(""), (tag + AdCommonUtils.getString("")) + adInfo.adId);
        }
        if (AdCommonUtils.getString("").equals(tag)) {
            AdStatusHelper.recordEvent(adInfo);
        }
    }

    /**
     * Builds an event from explicit category, source id and elapsed values, both stringified, e.g.
     * sourceId 42 and elapsed 1500 become "42" and "1500". adInfo is null-checked for extras and
     * URL caching. A null params skips all enrichment, and the event gets null params.
     */
    @JProtect
    @Keep
    public static void sendTimedEvent(AdInfo adInfo, String category, String tag, String label, long sourceId, long elapsed, JSONObject params) {
        if (params != null) {
            JSONObject extraJson = new JSONObject();
            try {
                // An existing extra string in params is parsed and extended. If it is not valid
                // JSON, the JSONException skips every remaining step and leaves params as the
                // caller passed them.
                String extraString = params.optString(EventStrings.decode(""), null);
                if (extraString != null) {
                    extraJson = new JSONObject(extraString);
                }
                // Device info is attached for every label except one. The age field and click URL
                // caching happen only for the label matched in the second check.
                if (!EventStrings.decode("").equals(label)) {
                    extraJson.put(FieldStrings.decode(""), DeviceUtils.getDeviceInfo(AdSdkManager.getContext(), false).toString());
                }
                // params is mutated in place: the extra string is replaced by the extended
                // version, and the tag is copied into params.
                params.put(EventStrings.decode(""), extraJson.toString());
                params.put(EventStrings.decode(""), tag);
                if (EventStrings.decode("").equals(label)) {
                    AdStatusHelper.recordEvent(adInfo);
                    // The stored time is read from params as a string and parsed. If toJsonObject
                    // returns null, the 0.0 default makes the duration equal to the current epoch
                    // seconds.
                    String timeString = params.optString(EventStrings.decode(""));
                    double currentTimeSeconds = System.currentTimeMillis() / 1000;
                    JSONObject timeJson = ThreadPoolUtils.toJsonObject(timeString);
                    Float duration = Double.valueOf(currentTimeSeconds - (timeJson != null ? timeJson.optDouble("", 0.0d) : 0.0d)).floatValue();
                    params.putOpt(FieldStrings.decode(""), Float.valueOf(duration > 0.0f ? duration.floatValue() : 0.0f));
                    if (!TextUtils.isEmpty(AppInfoUtils.getAppId(AdSdkManager.getContext())) && adInfo != null) {
                        List<String> list = adInfo.clickUrls;
                        AdSdkManager.getEventCache().cache(AdCommonUtils.toJsonArray(list, true));
                    }
                }
            } catch (JSONException e) {
            }
        }
        EventDispatcher.ReportEvent reportEvent = new EventDispatcher.ReportEvent();
        reportEvent.category = category;
        reportEvent.tag = tag;
        reportEvent.label = label;
        reportEvent.sourceId = String.valueOf(sourceId);
        reportEvent.elapsed = String.valueOf(elapsed);
        reportEvent.extras = adInfo != null ? adInfo.materialId : null;
        reportEvent.setParams(params);
        reportEvent.setCallback(null);
        if (Logger.isDebug) {
            Logger.debug(EventStrings.decode(""), EventStrings.decode(""));
        }
    }

    /**
     * The caller's map is mutated, because one key is removed before the rest is copied. The
     * removed value is used only if it is a Long, so an Integer 5 or the string "5" writes 0. A
     * null or empty map skips all of this and falls back to the minimal reportEvent.
     */
    @JProtect
    @Keep
    public static void sendExtraEvent(AdInfo adInfo, String tag, Map<String, Object> map) {
        Context context = AdSdkManager.getContext();
        JSONObject json = new JSONObject();
        if (map != null && map.size() > 0) {
            try {
                JSONObject json2 = new JSONObject();
                // Device info is written first, so a map entry with the same key replaces it.
                json2.put(
                        ParamStrings.decode(""),
                        DeviceUtils.getDeviceInfo(context, false).toString());
                Object removed =
                        map.remove(ParamStrings.decode(""));
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
                if (removed instanceof Long) {
                    json.put(ParamStrings.decode(""), removed);
                } else {
                    json.put(ParamStrings.decode(""), 0);
                }
                json.put(ParamStrings.decode(""), json2.toString());
            } catch (Exception e) {
            }
            // Any failure while building leaves json partially filled, and that partial json is
            // still reported.
            reportJsonEvent(context, adInfo, tag, ParamStrings.decode(""), json);
        } else {
            reportEvent(context, adInfo, tag, ParamStrings.decode(""));
        }
    }

    /**
     * Acts only when adInfo and supplier are non-null and supplier.timeout is positive; otherwise
     * the call does nothing. The payload is built on a ThreadPools executor, so it reaches
     * reportJsonEvent after this method has returned.
     */
    @JProtect
    @Keep
    public static void sendAsyncEvent(final String eventInfo, final AdInfo adInfo, final String tag, final ExtraSupplier supplier) {
        if (adInfo != null && supplier != null && supplier.timeout > 0L) {
            ThreadPools.getExecutor().execute(new NamedRunnable(TextStrings.decode("")) {
                @Override
                public void run() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(KeyStrings.decode(""), eventInfo);
                        // supply(null) is invoked twice, once for the check and once for the
                        // value. Any side effects of the supplier therefore happen twice, and the
                        // second result is the one stored.
                        if (supplier != null && supplier.supply(null) != null) {
                            json.put(KeyStrings.decode(""), supplier.supply(null).toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Exceptions above are only printed, and the event is reported with whatever
                    // json holds.
                    AdEventReporter.sendJsonPassthroughEvent(AdSdkManager.getContext(), adInfo, tag,
                            KeyStrings.decode(""), json);
                }
            });
        }
    }

    /**
     * Fixed inner object holding a constant string and 0. It is nested as a JSONObject rather than
     * a serialized string, unlike most payloads here, and is routed through sendJsonEvent.
     */
    public static void sendBasicEvent(Context context, AdInfo adInfo, String label) {
        JSONObject json = new JSONObject();
        try {
            JSONObject innerJson = new JSONObject();
            innerJson.putOpt(LabelStrings.decode(""), LabelStrings.decode(""));
            innerJson.putOpt(LabelStrings.decode(""), Integer.valueOf(0));
            json.putOpt(LabelStrings.decode(""), innerJson);
        } catch (Exception e) {
        }
        sendJsonEvent(context, adInfo, label, LabelStrings.decode(""), json);
    }

    /**
     * Reports the milliseconds since startTime, e.g. a startTime 2500 ms ago gives 2500. It
     * returns early when there is no context or the config is not ready. label must be non-null
     * because hashCode is called outside any try.
     */
    @JProtect
    @Keep
    public static void sendDurationEvent(Context context, AdInfo adInfo, String label, long startTime) {
        int index = -1;
        if (context == null) {
            return;
        }
        if (!AdSdkManager.getConfig().isReady()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(FieldStrings.decode(""), System.currentTimeMillis() - startTime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String eventLabel;
        // Two-step mapping: the hash picks a candidate, equals confirms it so a hash collision
        // cannot match, and index selects the event label in the second switch. An unmatched label
        // leaves index at -1 and eventLabel empty, yet the event is still reported with the
        // incoming label as its tag.
        switch (label.hashCode()) {
            case -1695837674:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 0;
                    break;
                }
                break;
            case -1364000502:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 3;
                    break;
                }
                break;
            case -764631662:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 4;
                    break;
                }
                break;
            case -712491894:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 2;
                    break;
                }
                break;
            case 1844104722:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 1;
                    break;
                }
                break;
            case 1912999166:
                if (label.equals(LabelStrings.decode(""))) {
                    index = 5;
                    break;
                }
                break;
        }
        switch (index) {
            case 0:
                eventLabel = LabelStrings.decode("");
                break;
            case 1:
                eventLabel = LabelStrings.decode("");
                break;
            case 2:
                eventLabel = LabelStrings.decode("");
                break;
            case 3:
                eventLabel = LabelStrings.decode("");
                break;
            case 4:
                eventLabel = LabelStrings.decode("");
                break;
            case 5:
                eventLabel = LabelStrings.decode("");
                break;
            default:
                eventLabel = "";
                break;
        }
        reportJsonEvent(context, adInfo, label, eventLabel, json);
    }

    /**
     * The toggle state is encoded as 1 for on and 2 for off inside a serialized inner object, and
     * startTime is stored unchanged beside it.
     */
    public static void sendToggleEvent(Context context, AdInfo adInfo, String tag, long startTime, boolean isOn) {
        JSONObject json = new JSONObject();
        JSONObject json1 = new JSONObject();
        try {
            json.put(TextStrings.decode(""), isOn ? 1 : 2);
            json1.put(EventStrings.decode(""), json.toString());
            json1.put(EventStrings.decode(""), startTime);
        } catch (Throwable e) {
            Logger.error(e.toString());
        }
        reportJsonEvent(context, adInfo, tag, EventStrings.decode(""), json1);
    }

    /**
     * Substitutes an empty object for a null json, so reportJsonEvent never takes its null-json
     * debug path from here.
     */
    @JProtect
    @Keep
    public static void sendJsonEvent(Context context, AdInfo adInfo, String tag, String label, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        reportJsonEvent(context, adInfo, tag, label, json);
    }

    /**
     * Delegates to reportEvent, with config as the event tag.
     */
    public static void sendLabelEvent(Context context, AdInfo adInfo, String config, String label) {
        reportEvent(context, adInfo, config, label);
    }


    /**
     * count and index are stored directly, while map entries and supplier output go into an inner
     * object serialized as a string. The supplier is invoked only for two specific labels and only
     * after the map is copied, so it can overwrite map entries. Its return value is ignored here.
     */
    public static void sendStatsEvent(Context context, AdInfo adInfo, String tag, String label, long count, int index, Map<String, Object> extraMap, ExtraSupplier extraSupplier) {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json.put(TagStrings.decode(""), count);
            json.put(TagStrings.decode(""), index);
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            if ((TagStrings.decode("").equals(label) || TagStrings.decode("").equals(label)) && extraSupplier != null) {
                extraSupplier.supply(json2);
            }
            json.put(TagStrings.decode(""), json2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJsonEvent(context, adInfo, tag, label, json);
    }

    /**
     * Does nothing without both context and adInfo. A null json throws inside the try and is
     * printed, leaving only the timestamp in the payload.
     */
    public static void sendTimestampEvent(Context context, AdInfo adInfo, String config, String tag, long timestamp, JSONObject json) {
        if (context != null && adInfo != null) {
            JSONObject json2 = new JSONObject();
            try {
                json2.put(KeyStrings.decode(""), timestamp);
                json2.put(KeyStrings.decode(""), json.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            reportJsonEvent(context, adInfo, config, tag, json2);
        }
    }

    /**
     * A non-null json is wrapped as a string under one key, and a null one falls back to the
     * minimal reportEvent. AdStatusHelper.recordEvent runs for one label regardless of which
     * branch ran, and only after the event is built.
     */
    public static void sendJsonLabelEvent(Context context, AdInfo adInfo, String config, String label, JSONObject json) {
        if (json != null) {
            JSONObject json2 = new JSONObject();
            try {
                json2.put(TextStrings.decode(""), json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            reportJsonEvent(context, adInfo, config, label, json2);
        } else {
            reportEvent(context, adInfo, config, label);
        }
        if (TextStrings.decode("").equals(label)) {
            AdStatusHelper.recordEvent(adInfo);
        }
    }

    /**
     * Requires both context and json. adInfo may be null, in which case reportJsonEvent drops the
     * event.
     */
    public static void sendTimedJsonEvent(Context context, AdInfo adInfo, String config, String label, JSONObject json, long timestamp) {
        if (context == null || json == null) {
            return;
        }
        JSONObject json2 = new JSONObject();
        try {
            json2.put(KeyStrings.decode(""), json.toString());
            json2.put(KeyStrings.decode(""), timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        reportJsonEvent(context, adInfo, config, label, json2);
    }

    /**
     * Stores the wall-clock milliseconds at call time in a serialized inner object and reports
     * through the SDK context.
     */
    public static void sendStartEvent(AdInfo adInfo, String tag) {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json2.put(FieldStrings.decode(""), System.currentTimeMillis());
            json.put(FieldStrings.decode(""), json2.toString());
        } catch (Exception e) {
        }
        reportJsonEvent(AdSdkManager.getContext(), adInfo, tag, FieldStrings.decode(""), json);
    }

    /**
     * Stores the given timestamp unchanged under one key.
     */
    public static void sendTimeEvent(AdInfo adInfo, String config, long timestamp) {
        JSONObject json = new JSONObject();
        try {
            json.put(FieldStrings.decode(""), timestamp);
        } catch (Exception e) {
        }
        reportJsonEvent(AdSdkManager.getContext(), adInfo, config, FieldStrings.decode(""), json);
    }

    /**
     * A count of -1 means the count field is omitted; any other value, including 0 or other
     * negatives, is written. The event goes through sendEventWithCallback with a fixed tag and
     * config as the label, so logExtra sits on the event and not in params.
     */
    public static void sendCountEvent(AdInfo adInfo, String config, long count, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        try {
            if (count != -1) {
                json.put(StoreStrings.decode(""), count);
            }
            JSONObject json2 = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(StoreStrings.decode(""), json2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEventWithCallback(adInfo, StoreStrings.decode(""), config, json, null);
    }

    /**
     * putOpt skips a null label, which leaves the inner object empty but still nested.
     */
    public static void sendValueEvent(AdInfo adInfo, String config, String label) {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            json2.putOpt(FieldStrings.decode(""), label);
            json.putOpt(FieldStrings.decode(""), json2);
        } catch (JSONException e) {
        }
        reportJsonEvent(AdSdkManager.getContext(), adInfo, config, FieldStrings.decode(""), json);
    }

    /**
     * The work is posted to the HandlerUtils handler, so it runs after this call returns. A
     * failure to read the stored time counts as time 0, which makes elapsed the whole current
     * epoch milliseconds and leads to the clearing branch.
     */
    public static void reportRecentAdEvents(String label) {
        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    JSONObject json2 = new JSONObject();
                    json2.put(StoreStrings.decode(""), label);
                    json.put(StoreStrings.decode(""), json2.toString());
                    long currentTimeMillis = System.currentTimeMillis();
                    long savedTime;
                    try {
                        // Each value is read from the multi-process store when MultiProcessSpUtils
                        // reports multi-process mode, and otherwise from SharedPreferences. A
                        // missing preferences object or any throwable yields the default value.
                        if (MultiProcessSpUtils.isMultiProcess()) {
                            savedTime = MultiProcessSpUtils.getLong("", "", 0L);
                        } else {
                            SharedPreferences preferences = MultiProcessSpUtils.getPrefs("");
                            if (preferences != null) {
                                savedTime = preferences.getLong("", 0L);
                            } else {
                                savedTime = 0L;
                            }
                        }
                    } catch (Throwable throwable) {
                        savedTime = 0L;
                    }
                    // For example, a record saved 120000 ms ago is reported with elapsed 120000. A
                    // saved time in the future gives a negative elapsed and is treated as stale.
                    long elapsed = currentTimeMillis - savedTime;
                    // only report when the saved record is at most ten minutes old, otherwise drop it
                    if (elapsed <= 600000L && elapsed >= 0L) {
                        json.put(StoreStrings.decode(""), elapsed);
                        String adJson;
                        try {
                            if (MultiProcessSpUtils.isMultiProcess()) {
                                adJson = MultiProcessSpUtils.getString("", "", null);
                            } else {
                                SharedPreferences preferences = MultiProcessSpUtils.getPrefs("");
                                if (preferences != null) {
                                    adJson = preferences.getString("", null);
                                } else {
                                    adJson = null;
                                }
                            }
                        } catch (Throwable throwable) {
                            adJson = null;
                        }
                        // If no ad JSON is stored, parsing throws and the outer catch drops the
                        // whole replay without clearing the store.
                        AdInfo parsedAdInfo = AdCommonUtils.parseAdInfo(new JSONObject(adJson));
                        String tag;
                        try {
                            if (MultiProcessSpUtils.isMultiProcess()) {
                                tag = MultiProcessSpUtils.getString("", "", null);
                            } else {
                                SharedPreferences preferences = MultiProcessSpUtils.getPrefs("");
                                if (preferences != null) {
                                    tag = preferences.getString("", null);
                                } else {
                                    tag = null;
                                }
                            }
                        } catch (Throwable throwable) {
                            tag = null;
                        }
                        // The tag read from the store becomes the event tag and may be null. The
                        // label argument travels inside the nested params, not as the event label.
                        AdEventReporter.sendEventWithCallback(parsedAdInfo, tag, StoreStrings.decode(""), json, null);
                    } else if (MultiProcessSpUtils.isMultiProcess()) {
                        MultiProcessSpUtils.clear("");
                    } else {
                        SharedPreferences preferences = MultiProcessSpUtils.getPrefs("");
                        if (preferences != null) {
                            preferences.edit().clear().apply();
                        }
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Same as sendLabelEvent: delegates to reportEvent with config as the tag.
     */
    public static void sendPlainEvent(Context context, AdInfo adInfo, String config, String label) {
        reportEvent(context, adInfo, config, label);
    }

    /**
     * The caller's json is nested as an object rather than a string, and putOpt omits it when it
     * is null. The payload is logged at debug level without checking Logger.isDebug, so toString
     * runs on every call.
     */
    public static void sendTimestampJsonEvent(Context context, AdInfo adInfo, String config, String label, long timestamp, JSONObject json) {
        JSONObject json2 = new JSONObject();
        try {
            json2.put(StringKeys.get(""), timestamp);
            json2.putOpt(TextStrings.decode(""), json);
        } catch (Exception e) {
        }
        Logger.debug(StringKeys.get(""), StringKeys.get("") + json2.toString());
        reportJsonEvent(context, adInfo, config, label, json2);
    }

    /**
     * The map is flattened into an inner object serialized as a string. A value JSONObject
     * rejects, such as Double.NaN, throws JSONException, which is printed, and then the nested
     * field is left out entirely, including entries copied before the bad one.
     */
    public static void sendMapEvent(Context context, AdInfo adInfo, String config, String label, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(StoreStrings.decode(""), json2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJsonEvent(context, adInfo, config, label, json);
    }

    /**
     * A null json still reports an event, with an empty params object.
     */
    public static void sendOptionalJsonEvent(Context context, AdInfo adInfo, String config, String label, JSONObject json) {
        JSONObject json2 = new JSONObject();
        if (json != null) {
            try {
                json2.put(KeyStrings.decode(""), json.toString());
            } catch (Exception e) {
            }
        }
        reportJsonEvent(context, adInfo, config, label, json2);
    }

    /**
     * Same flattening as sendMapEvent, under the same kind of key.
     */
    public static void sendMapLabelEvent(Context context, AdInfo adInfo, String config, String label, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        JSONObject json2 = new JSONObject();
        try {
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(StoreStrings.decode(""), json2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJsonEvent(context, adInfo, config, label, json);
    }

    /**
     * Same flattening under a different key, with any failure swallowed silently, which leaves the
     * params empty.
     */
    public static void sendMapStatsEvent(Context context, AdInfo adInfo, String config, String label, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        try {
            JSONObject json2 = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(KeyStrings.decode(""), json2.toString());
        } catch (Exception e) {
        }
        reportJsonEvent(context, adInfo, config, label, json);
    }

    /**
     * Passes json straight through, so a null json reaches the null-params debug path in
     * reportJsonEvent.
     */
    public static void sendJsonPassthroughEvent(Context context, AdInfo adInfo, String config, String label, JSONObject json) {
        reportJsonEvent(context, adInfo, config, label, json);
    }

    /**
     * Same flattening under a different key, with a JSONException printed and the nested field
     * left out.
     */
    public static void sendMapTypeEvent(Context context, AdInfo adInfo, String config, String label, Map<String, Object> map) {
        JSONObject json = new JSONObject();
        try {
            JSONObject json2 = new JSONObject();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    json2.put(entry.getKey(), entry.getValue());
                }
            }
            json.put(TextStrings.decode(""), json2.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reportJsonEvent(context, adInfo, config, label, json);
    }
}
