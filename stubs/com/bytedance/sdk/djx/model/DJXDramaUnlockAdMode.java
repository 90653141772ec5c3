// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): how locked episodes are offered.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    /** The SDK runs the unlock flow through the config's IDJXDramaUnlockListener. */
    MODE_COMMON
}
