// Stand-in for the CSJ ad SDK's manager (not served by any registry here): versions and ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public String getPluginVersion() {
        return "stand-in";
    }
}
