// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): whether one episode is locked.
package com.bytedance.sdk.djx.model;

public class DJXEpisodeStatus {
    public final int index;
    public final boolean isLocked;

    public DJXEpisodeStatus(int index, boolean isLocked) {
        this.index = index;
        this.isLocked = isLocked;
    }

    @Override
    public String toString() {
        return "DJXEpisodeStatus{index=" + index + ", isLocked=" + isLocked + "}";
    }
}
