/*
 * Wraps a draw-feed listener of the drama SDK. Each overridden callback writes its name and
 * arguments to the debug log, then forwards them unchanged to the optional delegate. Request
 * results, playback, paging, seeking, tab changes, report results and refresh all take this path,
 * so a caller gets a log trace whether or not it passes a delegate. createCustomView is the one
 * exception: it logs nothing and simply returns whatever the delegate returns.
 */
package com.valrano.juzitime.managers.djsdk

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.valrano.juzitime.utils.YLog

/**
 * Logs each draw-feed event, then passes it on to the optional delegate. The custom view is the
 * delegate's; with no delegate there is none.
 */
class DefaultDrawListener(
    private val listener: IDJXDrawListener? = null
) : IDJXDrawListener {
    /**
     * Request start, success and failure are logged before forwarding. A failed request therefore
     * leaves its code and message in the log even when no delegate is set.
     */
    override fun onDJXRequestStart(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXRequestStart", extra)
        listener?.onDJXRequestStart(extra)
    }

    override fun onDJXRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
        YLog.d(this, "onDJXRequestSuccess", data)
        listener?.onDJXRequestSuccess(data)
    }

    override fun onDJXRequestFail(code: Int, msg: String?, extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXRequestFail", code, msg, extra)
        listener?.onDJXRequestFail(code, msg, extra)
    }

    override fun onDJXVideoOver(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXVideoOver", extra)
        listener?.onDJXVideoOver(extra)
    }

    override fun onDJXClose() {
        YLog.d(this, "onDJXClose")
        listener?.onDJXClose()
    }

    override fun onDJXVideoPlay(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXVideoPlay", extra)
        listener?.onDJXVideoPlay(extra)
    }

    override fun onDJXVideoPause(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXVideoPause", extra)
        listener?.onDJXVideoPause(extra)
    }

    /**
     * The page index is passed through as received; no range check is made here.
     */
    override fun onDJXPageChange(index: Int, extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXPageChange", index, extra)
        listener?.onDJXPageChange(index, extra)
    }

    override fun onDJXVideoContinue(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXVideoContinue", extra)
        listener?.onDJXVideoContinue(extra)
    }

    override fun onDJXVideoCompletion(extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXVideoCompletion", extra)
        listener?.onDJXVideoCompletion(extra)
    }

    /**
     * Progress, seek position and time are logged and forwarded as given, with no conversion or
     * clamping.
     */
    override fun onDurationChange(progress: Long) {
        YLog.d(this, "onDurationChange", progress)
        listener?.onDurationChange(progress)
    }

    override fun onDJXSeekTo(position: Int, time: Long) {
        YLog.d(this, "onDJXSeekTo", position, time)
        listener?.onDJXSeekTo(position, time)
    }

    override fun onChannelTabChange(index: Int) {
        YLog.d(this, "onChannelTabChange", index)
        listener?.onChannelTabChange(index)
    }

    override fun onDJXReportResult(report: Boolean, extra: MutableMap<String, Any>?) {
        YLog.d(this, "onDJXReportResult", report, extra)
        listener?.onDJXReportResult(report, extra)
    }

    override fun onDJXRefreshFinish() {
        YLog.d(this, "onDJXRefreshFinish")
        listener?.onDJXRefreshFinish()
    }

    /**
     * Unlike every other callback this one is not logged. A missing delegate makes the safe call
     * yield null, and that null is returned as the view.
     */
    override fun createCustomView(container: ViewGroup?, extra: MutableMap<String, Any>?): View? {
        return listener?.createCustomView(container, extra)
    }
}
