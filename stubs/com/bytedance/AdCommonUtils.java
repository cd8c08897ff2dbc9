// Stand-in for the ad SDK's common helpers (not served by any registry); decodeKey/getString decode nothing and return what they are given
package com.bytedance;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.basic.text.StringDecoder;
import com.bytedance.sdk.component.image.RequestBuilder;
import com.bytedance.sdk.component.image.impl.ImageRequest;
import com.bytedance.sdk.openadsdk.core.webview.AdInfo;
import com.bytedance.sdk.openadsdk.core.webview.ImageSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class AdCommonUtils {
    public static String decodeKey(String s) {
        return StringDecoder.decode(s);
    }

    public static String getString(String s) {
        return StringDecoder.decode(s);
    }

    public static String getErrorMessage(int code) {
        return String.valueOf(code);
    }

    /** Report body as Base64 of the JSON text; decrypt undoes it (null when it is not Base64). */
    public static String encrypt(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray toJsonArray(List<String> list, boolean skipEmpty) {
        if (list == null) return null;
        JSONArray array = new JSONArray();
        for (String s : list) {
            if (!skipEmpty || !TextUtils.isEmpty(s)) array.put(s);
        }
        return array;
    }

    public static AdInfo parseAdInfo(JSONObject json) {
        AdInfo adInfo = new AdInfo();
        adInfo.adId = json.optString("adId", null);
        adInfo.logExtra = json.optString("logExtra", null);
        return adInfo;
    }

    public static RequestBuilder newUrlImageRequest(String url) {
        return new ImageRequest.Builder(url);
    }

    public static RequestBuilder newImageRequest(ImageSource source) {
        return newUrlImageRequest(source.url);
    }

    /** Blurs by scaling down by the radius and back up with filtering. */
    public static Bitmap blur(Context context, Bitmap src, int radius) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(src, Math.max(1, w / radius), Math.max(1, h / radius), true);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }
}
