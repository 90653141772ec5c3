// Stand-in for the CSJ ad SDK's config (not served by any registry here): the plain ad stand-in
// reads none of these settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private TTAdConfig() {}

    public static class Builder {
        public Builder appId(String appId) { return this; }

        public Builder useTextureView(boolean use) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public Builder useMediation(boolean use) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
