/*
 * Brings up the ad SDK and then the drama SDK in a fixed order, and reports one combined result to
 * the caller. startAdSdk starts the ad SDK if needed and, once it succeeds, hands off to
 * startDJSdk. Each step skips its work when its SDK already reports ready, so repeated calls do
 * not start anything twice. isSdkInit reads the same two readiness flags without starting
 * anything.
 */
package com.valrano.juzitime.managers.djsdk;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valrano.juzitime.ui.base.BaseApplication;
import com.valrano.juzitime.utils.Singleton;
import com.valrano.juzitime.utils.YLog;

public class DJSdkInitManager {

    /**
     * Creates the single instance lazily through Singleton's create hook; the private constructor
     * leaves getInstance as the only entry point.
     */
    private final static Singleton<DJSdkInitManager> singleton = new Singleton<DJSdkInitManager>() {
        @Override
        protected DJSdkInitManager create() {
            return new DJSdkInitManager();
        }
    };

    public static DJSdkInitManager getInstance() {
        return singleton.get();
    }

    private DJSdkInitManager() {}

    /**
     * Both flags must hold; either SDK being ready on its own still counts as not ready.
     */
    public boolean isSdkInit() {
        boolean isAdSdkReady = TTAdSdk.isSdkReady();
        boolean isDj = DJXSdk.isStartSuccess();
        YLog.d(this, "isDJSdkInit", "isAdSdkReady", isAdSdkReady, "djSdkStartSuccess", isDj);
        return isAdSdkReady && isDj;
    }

    public void initSdk(InitCallbackListener callback) {
        startAdSdk(callback);
    }

    public void startAdSdk(InitCallbackListener callback) {

        boolean isAdSdkReady = TTAdSdk.isSdkReady();
        YLog.d(this, "initSdk");

        // The drama SDK is started only from the ad SDK's success callback. On failure the
        // callback gets false and the drama SDK is left untouched.
        if (!isAdSdkReady) {
            CsjAdSdkManager.INSTANCE.init("YOUR_CSJ_APP_ID", BaseApplication.instance);
            CsjAdSdkManager.INSTANCE.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    startDJSdk(callback);
                }
                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        } else {
            boolean isDj = DJXSdk.isStartSuccess();
            YLog.d(this, "initSdk", "ad sdk not init");

            // The ad SDK is already ready here, so the drama SDK is started only if it has not
            // started yet; otherwise true is reported at once.
            if (!isDj) {
                startDJSdk(callback);
            } else {
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        }
    }

    private void startDJSdk(InitCallbackListener callback) {
        boolean isDjSdkInit = DJXSdk.isStartSuccess();
        YLog.d(this, "startDJSdk", "is DJ sdk start: ", isDjSdkInit);

        // Init with the application context must come before start. If the drama SDK already
        // started, both are skipped and true is reported directly.
        if (!isDjSdkInit) {
            DJXSdkManager.INSTANCE.init(BaseApplication.instance);
            // The drama SDK's isSuccess is forwarded as is. The lambda returns null because its
            // interface expects a return value.
            DJXSdkManager.INSTANCE.start((isSuccess) -> {

                YLog.d(this, "短剧sdk初始化成功");

                if (callback != null) {
                    callback.onResult(isSuccess);
                }
                return null;
            });
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }

    }

    public interface InitCallbackListener {
        void onResult(boolean success);
    }

}
