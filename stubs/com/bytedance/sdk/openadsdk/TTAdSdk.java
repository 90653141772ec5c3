// Stand-in for the CSJ (Pangle) ad SDK (not served by any registry here): a plain stand-in, no ad
// service. start reports success on the main thread once init has been called.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();
    private static TTAdConfig sConfig;
    private static volatile boolean sReady;

    private TTAdSdk() {}

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(final Callback callback) {
        final boolean initialized = sConfig != null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initialized) {
                    sReady = true;
                    callback.success();
                } else {
                    callback.fail(-1, "TTAdSdk.init was not called");
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
