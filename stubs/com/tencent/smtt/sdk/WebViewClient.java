// Stand-in for the Tencent X5 page client (not served by any registry here); WebView adapts it
// to the system client.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
