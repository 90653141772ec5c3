// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): player events of the drama detail page.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXSeekTo(int position, long time) {}

    public void onDJXPageChange(int index, Map<String, Object> map) {}

    public void onDJXVideoPlay(Map<String, Object> map) {}

    public void onDJXVideoPause(Map<String, Object> map) {}

    public void onDJXVideoContinue(Map<String, Object> map) {}

    public void onDJXVideoCompletion(Map<String, Object> map) {}

    public void onDJXVideoOver(Map<String, Object> map) {}

    public void onDJXClose() {}

    public void onDJXRequestStart(Map<String, Object> map) {}

    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}

    public void onDJXRequestSuccess(List<Map<String, Object>> list) {}

    public void onDramaSwitch(Map<String, Object> map) {}

    public void onDramaGalleryShow(Map<String, Object> map) {}

    public void onDramaGalleryClick(Map<String, Object> map) {}

    public void onRewardDialogShow(Map<String, Object> map) {}

    public void onUnlockDialogAction(String action, Map<String, Object> map) {}

    public void onDurationChange(long duration) {}

    /** A view laid over the player; null for none. */
    public View createCustomView(ViewGroup parent, Map<String, Object> map) {
        return null;
    }
}
