/*
 * Sets up the Umeng analytics and share SDK and gives access to WeChat login data. preInit enables
 * logging and registers the app key. init then registers the WeChat credentials and file provider
 * once, guarded by UMConfigure.isInit. The UMShareAPI handle is taken once, when the singleton is
 * built, and is reused for every auth request.
 */
package com.valrano.juzitime.managers.umengsdk;

import android.app.Activity;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrano.juzitime.App;
import com.valrano.juzitime.constants.SdkConst;
import com.valrano.juzitime.utils.YLog;

public class UmengSdkManager {
    private static UmengSdkManager instance = null;

    /**
     * The instance is created on the first call, which also fetches UMShareAPI for App.instance,
     * so App.instance must already be set by then.
     */
    public static UmengSdkManager getInstance() {
        if (instance == null) {
            instance = new UmengSdkManager();
        }
        return instance;
    }

    private UmengSdkManager() {
        mUMShareAPI = UMShareAPI.get(App.instance);
    }

    // 预初始化
    public void preInit() {

        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(App.instance, SdkConst.UMENG_APP_KEY, "official");
    }

    public void init() {
        YLog.d(this, "init", "isInit", UMConfigure.isInit);
        // Skips the whole block once Umeng reports that it is initialised, so the platform config
        // is not set twice.
        if (!UMConfigure.isInit) {
            UMConfigure.init(App.instance, SdkConst.UMENG_APP_KEY, "official", UMConfigure.DEVICE_TYPE_PHONE, "");
            PlatformConfig.setWeixin(SdkConst.WX_APP_KEY, SdkConst.WX_APP_SECRET);
            PlatformConfig.setWXFileProvider("com.valrano.juzitime.fileprovider");
            YLog.d(this, "init", "init called");
        }

    }

    public boolean isUmengSdkInit() {
        // Requires both the init flag and Umeng's own init status.
        return UMConfigure.isInit && UMConfigure.getInitStatus();
    }

    private UMShareAPI mUMShareAPI;

    public void getPlatformAuthInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        // Asks the share API for the WeChat user profile; results and errors arrive on listener.
        mUMShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }
}
