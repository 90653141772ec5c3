// Stand-in for the ByteDance AppLog SDK (not served by any registry here): only its version is asked.
package com.bytedance.applog;

public final class AppLog {
    private AppLog() {}

    public static String getSdkVersion() {
        return "stand-in";
    }
}
