/*
 * Starts the TTAdSdk ad SDK in two steps. init builds a fixed configuration from the given app id,
 * with mediation and multi-process support on, and registers it. start then launches the SDK
 * asynchronously and passes the outcome on to an optional caller callback.
 */
package com.valrano.juzitime.managers.djsdk

import android.app.Application
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.valrano.juzitime.utils.YLog

object CsjAdSdkManager {
    fun init(appId: String, application: Application) {
        val config = TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(true) //使用TextureView控件播放视频
            .appName("橘子时光短剧")
            .titleBarTheme(1)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .supportMultiProcess(true) //是否支持多进程
            .useMediation(true)
            .build()
        TTAdSdk.init(application, config)
    }

    fun start(callback: TTAdSdk.Callback?) {
        // Success is logged and then forwarded, while failure is forwarded first and then logged.
        // With a null callback the result is only logged.
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                YLog.e(this, "TTAdSdk aysnc init success")
                callback?.success()
            }

            override fun fail(code: Int, msg: String?) {
                callback?.fail(code, msg)
                YLog.e(this, "TTAdSdk aysnc init fail, code = $code msg = $msg")
            }
        })
    }
}
