/*
 * Wraps an ad listener of the drama SDK so that each overridden ad callback first writes its name
 * and arguments to the debug log and then forwards them unchanged to the delegate given at
 * construction. The delegate is the only state held. A null delegate turns the class into a pure
 * logger, so it can be handed to the SDK with or without one.
 */
package com.valrano.juzitime.managers.djsdk

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.valrano.juzitime.utils.YLog

/**
 * Logs each ad event, then passes it on to the optional delegate.
 */
class DefaultAdListener(
    private val listener: IDJXAdListener? = null
) : IDJXAdListener() {
    /**
     * Logging comes before forwarding in every method here, so the log line is written even when
     * there is no delegate. The map is passed on exactly as received, null included.
     */
    override fun onDJXAdRequest(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdRequest", map)
        listener?.onDJXAdRequest(map)
    }

    override fun onDJXAdRequestSuccess(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdRequestSuccess", map)
        listener?.onDJXAdRequestSuccess(map)
    }

    /**
     * A failure also carries the SDK's code and message. Both are logged and forwarded together
     * with the map, with no interpretation here.
     */
    override fun onDJXAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdRequestFail", code, msg, map)
        listener?.onDJXAdRequestFail(code, msg, map)
    }

    override fun onDJXAdFillFail(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdFillFail", map)
        listener?.onDJXAdFillFail(map)
    }

    override fun onDJXAdShow(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdShow", map)
        listener?.onDJXAdShow(map)
    }

    override fun onDJXAdClicked(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdClicked", map)
        listener?.onDJXAdClicked(map)
    }

    override fun onDJXAdPlayStart(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdPlayStart", map)
        listener?.onDJXAdPlayStart(map)
    }

    override fun onDJXAdPlayPause(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdPlayPause", map)
        listener?.onDJXAdPlayPause(map)
    }

    override fun onDJXAdPlayContinue(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdPlayContinue", map)
        listener?.onDJXAdPlayContinue(map)
    }

    override fun onDJXAdPlayComplete(map: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXAdPlayComplete", map)
        listener?.onDJXAdPlayComplete(map)
    }

    /**
     * Reward and skip events follow the same log-then-forward path. Nothing here reads the map, so
     * any decision about the reward is the delegate's alone.
     */
    override fun onRewardVerify(map: MutableMap<String, Any>?) {
        YLog.d(this, "onRewardVerify", map)
        listener?.onRewardVerify(map)
    }

    override fun onSkippedVideo(map: MutableMap<String, Any>?) {
        YLog.d(this, "onSkippedVideo", map)
        listener?.onSkippedVideo(map)
    }
}
