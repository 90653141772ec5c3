// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): what pays for an unlock.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    /** A reward ad (the stand-in's ad is reported to the ad listener at once). */
    METHOD_AD
}
