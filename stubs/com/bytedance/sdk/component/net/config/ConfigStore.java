// Stand-in for the ad SDK's network config store type (not served by any registry)
package com.bytedance.sdk.component.net.config;

public interface ConfigStore {
}
