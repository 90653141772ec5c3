/*
 * Sets up the application process: it registers an activity tracker, creates the network client
 * with a base URL, then initConfig starts the X5 web kernel, restores the saved login and
 * re-checks it with the server, and finally Umeng is pre-initialised. The network client must
 * exist before initConfig runs, because the login check goes through it. AppLife keeps weak
 * references to the activity most recently created and the one most recently resumed.
 */
package com.valrano.juzitime

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.tencent.smtt.sdk.QbSdk
import com.valrano.juzitime.managers.LoginUserManager
import com.valrano.juzitime.managers.umengsdk.UmengSdkManager
import com.valrano.juzitime.network.AddHeaderBuilder
import com.valrano.juzitime.network.NetClientManager
import com.valrano.juzitime.network.models.UserModel
import com.valrano.juzitime.ui.base.BaseApplication
import com.valrano.juzitime.utils.YLog
import java.lang.ref.WeakReference
import java.util.HashMap

class App : BaseApplication() {
    override fun onCreate() {
        // Registered before super.onCreate(), so the tracker is in place before any other start-up
        // step runs.
        registerActivityLifecycleCallbacks(AppLife())
        super.onCreate()
        // Uses the juzitime.baseUrl system property when it is set, and the built-in default
        // otherwise.
        val baseUrl = System.getProperty("juzitime.baseUrl", "https://www.app-backend.example")
        YLog.d(this, "onCreate", "baseUrl", baseUrl)
        NetClientManager.getInstance().initClient(
            baseUrl,
            AddHeaderBuilder(null)
        )
        // Must follow initClient, because initConfig calls verifyLogin on the same client.
        initConfig()
        initSdk()
    }

    private fun initConfig() {
        //初始化x5 sdk
        initTbs()
        // Loads the stored user first, since isLogin and loginUser are read only after this call.
        LoginUserManager.getInstance().loadLoginUser()
        YLog.d(this, "initConfig", "isLogin", LoginUserManager.getInstance().isLogin)
        LoginUserManager.getInstance().run {
            if (isLogin) {
                loginUser?.let {
                    NetClientManager.getInstance().verifyLogin(
                        it.uid, it.username,
                        object : NetClientManager.IUserListener {
                            override fun onSuccess(userModel: UserModel?) {
                                YLog.d(this, "onSuccess", userModel.toString())
                                // The server's answer replaces the stored user; a null model or
                                // null data leaves loginUser null.
                                LoginUserManager.getInstance().loginUser = userModel?.data
                            }

                            override fun onFail(fail: Throwable?) {
                                // On failure the locally loaded user stays in place and the error
                                // is only logged.
                                YLog.d(this, "onFail", fail.toString())
                            }
                        })
                }
            }
        }
    }

    private fun initSdk() {
        //友盟
        UmengSdkManager.getInstance().preInit()
    }

    private fun initTbs() {
        //x5内核初始化接口
        QbSdk.initX5Environment(this,  object : QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                YLog.d(this@App, "initX5Environment::onCoreInitFinished")
            }

            override fun onViewInitFinished(isX5: Boolean) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                YLog.d(this@App, "initX5Environment::onViewInitFinished")
            }
        })
        // Lets the X5 kernel be downloaded over mobile data as well as over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        // Loader options, passed to initTbsSettings after initX5Environment has been called.
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    /**
     * Only creation and resumption update the tracked activities, and the other callbacks do
     * nothing. Weak references let finished activities be garbage-collected.
     */
    class AppLife : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            weakTopActivity = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            weakTopRunningActivity = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
