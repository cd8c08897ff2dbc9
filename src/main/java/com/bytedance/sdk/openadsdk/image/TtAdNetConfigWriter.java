/*
 * ConfigStore that saves a network config map into the multi-process shared preferences file
 * "sp_multi_ttadnet_config". saveConfig writes each entry with the typed setter that matches its
 * value: Integer, Long, Float, Boolean or String.
 */
package com.bytedance.sdk.openadsdk.image;

import android.content.Context;

import com.bytedance.sdk.component.net.config.ConfigStore;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessSpUtils;

import java.util.Map;
import java.util.Set;

public class TtAdNetConfigWriter implements ConfigStore {

    public Context context;
    private static final String TTAD_NET_SPNAME = "sp_multi_ttadnet_config";

    public TtAdNetConfigWriter(Context context) {
        this.context = context;
    }

    public void saveConfig(Context context, Map<String, ?> configMap) {
        // An exception, such as a null map, ends the loop and is swallowed, so entries after the
        // one that failed are not written.
        try {
            Set<? extends Map.Entry<String, ?>> entries = configMap.entrySet();
            // Values of any other type, and null values, are skipped; for example, a Double value
            // is never written.
            for (Map.Entry<String, ?> entry : entries) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    MultiProcessSpUtils.putInt(TTAD_NET_SPNAME, entry.getKey(), (Integer) value);
                } else if (value instanceof Long) {
                    MultiProcessSpUtils.putLong(TTAD_NET_SPNAME, entry.getKey(), (Long) value);
                } else if (value instanceof Float) {
                    MultiProcessSpUtils.putFloat(TTAD_NET_SPNAME, entry.getKey(), (Float) value);
                } else if (value instanceof Boolean) {
                    MultiProcessSpUtils.putBoolean(TTAD_NET_SPNAME, entry.getKey(), (Boolean) value);
                } else if (value instanceof String) {
                    MultiProcessSpUtils.putString(TTAD_NET_SPNAME, entry.getKey(), (String) value);
                }
            }
        } catch (Throwable throwable) {
        }
    }
}
