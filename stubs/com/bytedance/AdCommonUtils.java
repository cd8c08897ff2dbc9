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
        adInfo.materialId = json.optString("materialId", null);
        adInfo.logExtra = json.optString("logExtra", null);
        adInfo.sdkVersion = json.optString("sdkVersion", null);
        return adInfo;
    }

    public static RequestBuilder newUrlImageRequest(String url) {
        return new ImageRequest.Builder(url);
    }

    public static RequestBuilder newImageRequest(ImageSource source) {
        return newUrlImageRequest(source.url);
    }

    /** Horizontal box blur of the given radius. */
    public static Bitmap blur(Context context, Bitmap src, int radius) {
        if (src == null) return null;
        int w = src.getWidth(), h = src.getHeight();
        int[] in = new int[w * h], out = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, x - radius); k <= Math.min(w - 1, x + radius); k++, n++) {
                    int c = in[y * w + k];
                    a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                }
                out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }
}
