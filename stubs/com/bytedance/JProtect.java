// Stand-in for the ad SDK's code-protection marker annotation (not served by any registry)
package com.bytedance;

public @interface JProtect {
}
