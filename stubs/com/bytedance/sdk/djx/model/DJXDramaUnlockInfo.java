// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): the app's answer to an unlock flow.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public class DJXDramaUnlockInfo {
    public final long dramaId;
    /** Episodes unlocked, from the one that started the flow. */
    public final int lockSet;
    public final DJXDramaUnlockMethod method;
    /** The app shows its own ad (kept only; the stand-in plays no ad). */
    public final boolean customAd;
    public final Map<String, Object> extra;
    /** The user declined: nothing unlocks. */
    public final boolean cancel;
    public final DJXUnlockModeType modeType;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean customAd) {
        this(dramaId, lockSet, method, customAd, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean customAd,
                              Map<String, Object> extra, boolean cancel, DJXUnlockModeType modeType) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.customAd = customAd;
        this.extra = extra;
        this.cancel = cancel;
        this.modeType = modeType;
    }
}
