// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): extra data of an answer (none here).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
