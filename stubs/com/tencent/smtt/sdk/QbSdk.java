// Stand-in for the Tencent X5 (TBS) SDK (not served by any registry here): no X5 core is ever
// loaded, so init reports the system WebView (onViewInitFinished(false)) on the main thread.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class QbSdk {
    private QbSdk() {}

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, final PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCoreInitFinished();
                callback.onViewInitFinished(false);
            }
        });
    }

    /** No X5 core is downloaded. */
    public static void setDownloadWithoutWifi(boolean allow) {}

    /** No X5 core is loaded. */
    public static void initTbsSettings(Map<String, Object> settings) {}
}
