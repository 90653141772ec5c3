// Stand-in for the Umeng common SDK (not served by any registry here): a plain stand-in, no
// analytics service; it only records that init happened.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static volatile boolean isInit;

    private UMConfigure() {}

    public static void setLogEnabled(boolean enabled) {}

    public static void preInit(Context context, String appKey, String channel) {}

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static boolean getInitStatus() {
        return isInit;
    }
}
