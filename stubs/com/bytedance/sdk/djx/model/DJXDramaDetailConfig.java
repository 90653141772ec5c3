// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): settings of the drama detail widget.
package com.bytedance.sdk.djx.model;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/** Built by the app, read by the detail widget. */
public class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    /** Episodes 1..freeSet play without unlocking. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    /** After the last episode, 下一集 goes on to the next drama of the catalogue. */
    public boolean infiniteScroll;
    public IDJXDramaListener dramaListener;
    public IDJXAdListener adListener;
    /** False: the widget reports its own reward dialog (onRewardDialogShow) before each unlock flow. */
    public boolean hideRewardDialog;
    public IDJXDramaAdCustomProvider adProvider;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        infiniteScroll = enabled;
        return this;
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) {
        dramaListener = listener;
        return this;
    }

    public DJXDramaDetailConfig adListener(IDJXAdListener listener) {
        adListener = listener;
        return this;
    }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) {
        hideRewardDialog = hide;
        return this;
    }

    public DJXDramaDetailConfig adCustomProvider(IDJXDramaAdCustomProvider provider) {
        adProvider = provider;
        return this;
    }
}
