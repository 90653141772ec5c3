/*
 * Shows the launch screen. It asks once for agreement to the user protocols, starts the drama and
 * Umeng SDKs, and waits until the ad and drama SDKs are both ready. It then loads and shows a
 * splash ad before opening MainActivity. Control passes through callbacks: a successful drama SDK
 * init posts a readiness poll on sHandler, and the poll triggers the ad load. A rendered ad then
 * starts a five-second countdown on timeHandler. Skip, the end of the countdown, and any ad load
 * or render failure all lead to gotoMainActivity.
 */
package com.valrano.juzitime.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.CardView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.valrano.juzitime.R
import com.valrano.juzitime.datas.DramaConfig
import com.valrano.juzitime.managers.djsdk.DJSdkInitManager
import com.valrano.juzitime.managers.umengsdk.UmengSdkManager
import com.valrano.juzitime.ui.base.BaseActivity
import com.valrano.juzitime.ui.dialogs.WelcomeDialog
import com.valrano.juzitime.utils.SpUtil
import com.valrano.juzitime.utils.YLog

class SplashActivity : BaseActivity() {

    private var backPressedTime: Long = 0
    /**
     * Set to the Application in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var instance: Application
    private var splashAdContainer: FrameLayout? = null
    /**
     * Shows the countdown in a form such as "4s". Only updateRemainingTime writes to it.
     */
    internal var remainingTimeText: TextView? = null
    private var topRightView: CardView? = null
    private var rootView: View? = null
    /**
     * Both handlers use the main looper. sHandler carries the readiness poll and timeHandler
     * carries the countdown ticks, so each can be cancelled separately.
     */
    private lateinit var sHandler: Handler
    private lateinit var timeHandler: Handler
    internal var currentRemainingTime = 5
    /**
     * Held per instance, so a recreated activity runs the init, and possibly the dialog, again.
     */
    private var thirdSdkTried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = application
        sHandler = Handler(Looper.getMainLooper())
        setContentView(R.layout.activity_splash)
        // Skip works at any time, even before either SDK is ready.
        findViewById<View>(R.id.skip_button).setOnClickListener { gotoMainActivity() }
        remainingTimeText = findViewById(R.id.display_remaining_time)
        splashAdContainer = findViewById(R.id.inode_ad_placeholder)
        topRightView = findViewById(R.id.top_right_button)
        topRightView?.setVisibility(View.GONE)
        rootView = findViewById(R.id.main)
        timeHandler = Handler(Looper.getMainLooper())
    }

    override fun onStart() {
        super.onStart()
        // Runs on the first start only, so a return to the screen starts no second ad and countdown.
        if (!thirdSdkTried) {
            thirdSdkTried = true
            tryInitThirdSdk()
        }
    }

    private fun tryInitThirdSdk() {
        // The flag is saved by the dialog's accept listener, so once the user accepts, later
        // launches skip the dialog.
        if (SpUtil.getInstance().getBoolean("agree_user_protocols", false)) {
            initThirdSdk()   //初始化所有第三方sdk
        } else {
            showPersonInfoGuideDialog()
        }
    }

    private fun initThirdSdk() {
        // 初始化短剧 SDK,并在回调中开启定时任务
        initDJSdk()
        // 初始化umeng sdk
        initUmengSdk()
    }

    private fun initUmengSdk() {
        UmengSdkManager.getInstance().init()
    }

    private fun initDJSdk() {
        // If the drama SDK is already up, the poll starts at once. Otherwise it starts only from a
        // successful init callback, and on failure no poll is posted.
        if (! DJSdkInitManager.getInstance().isSdkInit()) {
            DJSdkInitManager.getInstance().initSdk(object : DJSdkInitManager.InitCallbackListener {
                override fun onResult(success: Boolean) {
                    if (success) {
                        // Posting through sHandler runs the poll on the main thread, whichever
                        // thread delivers the callback.
                        sHandler.post(timeCounterRunnable)
                    }
                }
            })
        } else {
            sHandler.post(timeCounterRunnable)
        }
    }

    private val timeCounterRunnable = Runnable { handleTimerCounterLogic() }

    /**
     * Each tick schedules the next one, one second apart, before it updates the text. This repeats
     * until the count drops below zero.
     */
    internal fun updateRemainingTime() {
        timeHandler.postDelayed(object : Runnable {
            override fun run() {
                // Trace from 5: the ticks at 1 s through 5 s show 4s down to 0s. The tick at 6 s
                // makes it -1 and opens MainActivity.
                currentRemainingTime--
                if (currentRemainingTime >= 0) {
                    updateRemainingTime()
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            remainingTimeText!!.text = String.format("%ds", currentRemainingTime)
                        }
                    })
                } else {
                    gotoMainActivity()
                }
            }
        }, 1000)
    }

    private fun handleTimerCounterLogic() {
        val adSdkReady = TTAdSdk.isSdkReady()
        val djSdkStartSuccess = DJXSdk.isStartSuccess()
        YLog.e(this, "handleTimerCounterLogic", "adSdkReady", adSdkReady, "djSdkStartSuccess", djSdkStartSuccess)
        // The ad is loaded only when both the ad SDK and the drama SDK report ready; until then the
        // check runs again a second later.
        if (adSdkReady && djSdkStartSuccess) {
            // Removes any other pending copy of the poll, so only one ad load follows.
            sHandler.removeCallbacks(timeCounterRunnable)
            // The flag is set before the ad load, so it stays true even if the ad later fails.
            DramaConfig.isStartSuccess = true
            tryLoadOpenScreenAd() //加载开屏广告
        } else {
            sHandler.postDelayed(timeCounterRunnable, 1000)
        }
    }

    private fun tryLoadOpenScreenAd() {
        splashAdContainer?.setVisibility(View.VISIBLE)
        rootView?.setBackground(null)
        loadSplashAd(this)
    }

    private fun showPersonInfoGuideDialog() {
        val dialog = WelcomeDialog(this, R.style.TransparentDialogTheme)
        // The first listener finishes the activity without saving anything. The second saves the
        // agreement, then runs the same init as an earlier agreement would.
        dialog.setListener(
                View.OnClickListener { finish() },
                View.OnClickListener {
                    SpUtil.getInstance().putBoolean("agree_user_protocols", true)
                    initThirdSdk()
                }
        )
        dialog.show()
    }

    internal fun gotoMainActivity() {
        // A late ad callback after skip or the countdown opens no second MainActivity.
        if (isFinishing) {
            return
        }
        // Reached from the skip button, the end of the countdown, and any ad load or render
        // failure.
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the poll and any pending countdown ticks, so none of them run after the activity
        // is destroyed.
        sHandler.removeCallbacks(timeCounterRunnable)
        timeHandler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            finish()
        } else {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show()
        }

        backPressedTime = System.currentTimeMillis()
    }

    private fun buildSplashAdSlot(): AdSlot {
        // Requests a 1220 by 2712 pixel image for the given code id.
        return AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(1220, 2712)
                .build()
    }

    private fun loadSplashAd(act: Activity) {
        // The last argument, 3500, is the load timeout in milliseconds. A load failure goes
        // straight to MainActivity, and so does a render failure.
        TTAdSdk.getAdManager().createAdNative(act).loadSplashAd(buildSplashAdSlot(), object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd?) {
                YLog.d(this@SplashActivity, "onSplashLoadSuccess")
            }

            override fun onSplashLoadFail(csjAdError: CSJAdError) {
                YLog.d(this@SplashActivity, "onSplashLoadFail", csjAdError.code, csjAdError.msg)
                gotoMainActivity()
            }

            override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
                YLog.d(this@SplashActivity, "onSplashRenderSuccess")
                // Only a rendered ad is shown. A successful load on its own does nothing beyond
                // logging.
                showSplashAd(csjSplashAd, splashAdContainer)
            }

            override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
                YLog.d(this@SplashActivity, "onSplashRenderFail", csjAdError.code, csjAdError.msg)
                gotoMainActivity()
            }
        }, 3500)
    }

    private fun showSplashAd(splashAd: CSJSplashAd?, container: FrameLayout?) {
        if (splashAd == null || container == null) {
            return
        }
        // The countdown starts when the ad has rendered, not when the screen opened.
        topRightView?.visibility = View.VISIBLE
        updateRemainingTime()
        // The SDK's own skip button is hidden, so the activity's skip button and the countdown
        // remain the ways to leave.
        splashAd.hideSkipButton()
        splashAd.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
            override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
                val mediationManager = splashAd.mediationManager
                if (mediationManager != null && mediationManager.showEcpm != null) {
                    val showEcpm = mediationManager.showEcpm
                    val ecpm = showEcpm.ecpm
                    val sdkName = showEcpm.sdkName
                    val codeId = showEcpm.slotId
                }
            }

            override fun onSplashAdClick(ad: CSJSplashAd) {}

            // Closing the ad does not navigate, so leaving still depends on the skip button or the
            // countdown.
            override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {}
        })
        splashAd.showSplashView(container)
    }
}
