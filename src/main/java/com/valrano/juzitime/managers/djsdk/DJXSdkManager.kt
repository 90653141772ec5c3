package com.valrano.juzitime.managers.djsdk

import android.app.Application
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.model.DJXError
import com.valrano.juzitime.datas.DramaConfig
import com.valrano.juzitime.utils.YLog

object DJXSdkManager {
    /**
     * Sets the drama SDK up with the site's settings file from assets; start must follow.
     */
    fun init(application: Application) {
        val config = DJXSdkConfig.Builder().build()
        DJXSdk.init(application, DramaConfig.SDK_SETTINGS_CONFIG, config)
    }

    /**
     * Starts the SDK and reports whether it started.
     */
    fun start(callback: (Boolean) -> Unit) {
        DJXSdk.start(object : DJXSdk.StartListener {
            override fun onStartComplete(isSuccess: Boolean, message: String?, error: DJXError?) {
                YLog.d(this, "onStartComplete", isSuccess, message, error)
                callback(isSuccess)
            }
        })
    }
}
