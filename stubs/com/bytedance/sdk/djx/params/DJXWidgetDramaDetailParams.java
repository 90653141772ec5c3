// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): what the drama detail widget plays.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public final long id;
    /** The episode to start at (1-based). */
    public final int index;
    public final DJXDramaDetailConfig config;
    /** Position reached in the first episode, ms (reported through onDJXSeekTo). */
    public long duration;
    public String gid;
    public DJXDramaEnterFrom enterFrom = DJXDramaEnterFrom.DEFAULT;

    private DJXWidgetDramaDetailParams(long id, int index, DJXDramaDetailConfig config) {
        this.id = id;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long id, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(id, index, config);
    }

    public DJXWidgetDramaDetailParams currentDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        this.gid = gid;
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        enterFrom = from;
        return this;
    }

    public enum DJXDramaEnterFrom {
        DEFAULT
    }
}
