// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): its entry point. The content
// service answers from catalogue.json beside this file; history, favourites, likes and unlocks live in memory.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public final class DJXSdk {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final DJXService SERVICE = new DJXService();
    private static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        @Override
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return DJXDrawFragment.create(params);
        }

        @Override
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return DJXDramaDetailFragment.create(params);
        }
    };
    /** The settings asset read by init; null until one was read. */
    private static JsonObject settings;
    private static volatile boolean started;

    private DJXSdk() {}

    /** Reads the settings file from the app's assets; start fails unless it was read. */
    public static void init(Context context, String settingsFileName, DJXSdkConfig config) {
        try (InputStream in = context.getAssets().open(settingsFileName)) {
            settings = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (Exception e) {
            settings = null;
            Log.e("DJXSdk", "settings " + settingsFileName + " not read", e);
        }
    }

    /** Reports on the main thread, after returning, whether the SDK started. */
    public static void start(StartListener listener) {
        final boolean ok = settings != null;
        MAIN.post(() -> {
            started = ok;
            if (listener != null) {
                if (ok) {
                    listener.onStartComplete(true, "success", null);
                } else {
                    listener.onStartComplete(false, "settings not read, call init first", new DJXError(DJXService.ERR_NOT_STARTED, "settings not read"));
                }
            }
        });
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static String getVersion() {
        return "1.0.0-standin";
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return FACTORY;
    }

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message, DJXError error);
    }
}
