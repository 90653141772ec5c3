// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): the app opens a drama tapped in the draw feed.
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {
    /** from: the feed position tapped. */
    void onEnter(Context context, DJXDrama drama, int from);
}
