// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): single or continuous unlocking.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT,
    /** The next unlock flow of the same drama starts with is_continuity_unlock = true. */
    UNLOCKTYPE_CONTINUES
}
