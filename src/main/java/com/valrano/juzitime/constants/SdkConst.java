package com.valrano.juzitime.constants;

/**
 * Third-party SDK ids; fill in the real ones before a release build.
 */
public class SdkConst {
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String WX_APP_KEY = "YOUR_WX_APP_KEY";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
