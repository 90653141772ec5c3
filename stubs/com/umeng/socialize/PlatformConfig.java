// Stand-in for the Umeng share SDK's platform config (not served by any registry here): the plain
// stand-in contacts no platform, so the keys are not kept.
package com.umeng.socialize;

public final class PlatformConfig {
    private PlatformConfig() {}

    public static void setWeixin(String appId, String appSecret) {}

    public static void setWXFileProvider(String authority) {}
}
