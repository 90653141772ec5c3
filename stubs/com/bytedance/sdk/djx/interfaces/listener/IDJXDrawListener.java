// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): events of the draw (recommend) feed.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public interface IDJXDrawListener {
    default void onDJXRequestStart(Map<String, Object> map) {}

    default void onDJXRequestSuccess(List<Map<String, Object>> list) {}

    default void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}

    default void onDJXVideoOver(Map<String, Object> map) {}

    default void onDJXClose() {}

    default void onDJXVideoPlay(Map<String, Object> map) {}

    default void onDJXVideoPause(Map<String, Object> map) {}

    default void onDJXPageChange(int index, Map<String, Object> map) {}

    default void onDJXVideoContinue(Map<String, Object> map) {}

    default void onDJXVideoCompletion(Map<String, Object> map) {}

    default void onDurationChange(long duration) {}

    default void onDJXSeekTo(int position, long time) {}

    default void onChannelTabChange(int index) {}

    default void onDJXReportResult(boolean success, Map<String, Object> map) {}

    default void onDJXRefreshFinish() {}

    /** A view laid over a feed item; null for none. */
    default View createCustomView(ViewGroup parent, Map<String, Object> map) {
        return null;
    }
}
