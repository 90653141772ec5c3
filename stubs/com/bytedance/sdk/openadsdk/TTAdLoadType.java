// Stand-in for the CSJ ad SDK's load type (not served by any registry here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
