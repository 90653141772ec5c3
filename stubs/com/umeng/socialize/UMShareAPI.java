// Stand-in for the Umeng share SDK's API (not served by any registry here): a plain stand-in, no
// WeChat sign-in. getPlatformInfo fails (no WeChat on this device) unless a WeChat account was
// handed in with setWeChatAccount; listeners are called on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI sInstance = new UMShareAPI();
    private static volatile Map<String, String> sWeChatAccount;

    private UMShareAPI() {}

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    /**
     * For tries and tests: the WeChat account signed in on this "device" (keys uid, unionid,
     * accessToken, refreshToken, expiration, name, iconurl, city, province, country); null removes it.
     */
    public static void setWeChatAccount(Map<String, String> account) {
        sWeChatAccount = account == null ? null : new HashMap<>(account);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> account = platform == SHARE_MEDIA.WEIXIN ? sWeChatAccount : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (account != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(account));
                } else {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("WeChat is not installed"));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }

    /** No platform activity is ever opened, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
