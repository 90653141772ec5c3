// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): options of DJXSdk.init (none needed here).
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    private DJXSdkConfig() {}

    public static class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
