/*
 * Hosts a vertical short-drama feed widget from the DJX SDK inside fl_container and sends taps on
 * a drama to DramaPlayActivity. Setup in init needs the SDK to have started: onViewCreated tries
 * it at once, and an InitEvent received over EventBus while the view exists tries it again. init
 * builds listener objects, a drama detail config and draw parameters, asks the SDK factory for the
 * widget, then commits the widget's fragment as a child. After that, the host's resume, pause,
 * hidden and visibility-hint changes are passed straight to that child fragment, and each of these
 * forwards does nothing while djxWidget is null.
 */
package com.valrano.juzitime.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXDramaDetailDelegate
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.valrano.juzitime.R
import com.valrano.juzitime.datas.DramaConfig
import com.valrano.juzitime.events.InitEvent
import com.valrano.juzitime.managers.djsdk.DefaultAdListener
import com.valrano.juzitime.managers.djsdk.DefaultDramaUnlockListener
import com.valrano.juzitime.managers.djsdk.DefaultDrawListener
import com.valrano.juzitime.ui.activity.DramaPlayActivity
import com.valrano.juzitime.ui.base.BaseFragment
import com.valrano.juzitime.ui.listener.DramaPlayListener
import com.valrano.juzitime.utils.YLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 小剧场
 */
class DrawDramaFragment : BaseFragment() {
    /**
     * Null until init has run and the factory returned a widget; every use goes through safe calls
     * for that reason.
     */
    private var djxWidget: IDJXWidget? = null

    override fun getLayoutResId(): Int {
        return R.layout.frag_main_drama
    }

    /**
     * Registration is paired with the unregister in onDestroyView, so InitEvents are only handled
     * while the view, and fl_container, exist.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Covers an SDK that finished starting before this view was created; otherwise setup waits
        // for an InitEvent.
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event; the
     * event's content is only logged.
     */
    @Subscribe
    fun onMessage(event: InitEvent) {
        YLog.d(this, "OnMessage", event)
        // The start state is checked again because an InitEvent alone does not show that the start
        // succeeded.
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    private fun init() {
        // Only page changes and seeks are logged; this listener reaches the SDK wrapped in
        // DramaPlayListener inside the detail config.
        val dramaListener: IDJXDramaListener = object : IDJXDramaListener() {
            override fun onDJXPageChange(position: Int, extra: MutableMap<String, Any>) {
                YLog.d(this, "onDJXPageChange", "position", position, "map", extra)
            }

            override fun onDJXSeekTo(position: Int, time: Long) {
                YLog.d(this, "onDJXSeekTo", "position", position, "time", time)
            }

            override fun onDJXRequestStart(extra: MutableMap<String, Any>) {
            }

            override fun onDJXRequestSuccess(data: MutableList<MutableMap<String, Any>>) {
            }

            override fun onDJXRequestFail(code: Int, msg: String?, extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoOver(extra: MutableMap<String, Any>) {
            }

            override fun onDJXClose() {
            }

            override fun onDJXVideoPlay(extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoPause(extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoContinue(extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoCompletion(extra: MutableMap<String, Any>) {
            }

            override fun onDurationChange(progress: Long) {
            }

            override fun onDramaSwitch(extra: MutableMap<String, Any>) {
            }

            override fun onUnlockDialogAction(action: String?, extra: MutableMap<String, Any>) {
            }

            override fun onDramaGalleryShow(extra: MutableMap<String, Any>?) {
            }

            override fun onDramaGalleryClick(extra: MutableMap<String, Any>?) {
            }

            override fun onRewardDialogShow(extra: MutableMap<String, Any>) {
            }

            override fun createCustomView(container: ViewGroup, extra: MutableMap<String, Any>): View {
                return super.createCustomView(container, extra)
            }
        }

        // Every callback is empty; the SDK receives this wrapped in DefaultDrawListener.
        var drawListener: IDJXDrawListener = object : IDJXDrawListener {
            override fun onDJXRequestStart(extra: MutableMap<String, Any>) {
            }

            override fun onDJXRequestSuccess(data: MutableList<MutableMap<String, Any>>?) {
            }

            override fun onDJXRequestFail(code: Int, msg: String?, extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoOver(extra: MutableMap<String, Any>) {
            }

            override fun onDJXClose() {
            }

            override fun onDJXVideoPlay(extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoPause(extra: MutableMap<String, Any>) {
            }

            override fun onDJXPageChange(index: Int, extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoContinue(extra: MutableMap<String, Any>) {
            }

            override fun onDJXVideoCompletion(extra: MutableMap<String, Any>) {
            }

            override fun onDurationChange(progress: Long) {
                super.onDurationChange(progress)
            }

            override fun onDJXSeekTo(position: Int, time: Long) {
            }

            override fun onChannelTabChange(index: Int) {
                super.onChannelTabChange(index)
            }

            override fun onDJXReportResult(report: Boolean, extra: Map<String, Any>) {
            }

            override fun onDJXRefreshFinish() {
            }

            override fun createCustomView(container: ViewGroup, extra: MutableMap<String, Any>): View {
                // Returns a bare TextView; requireActivity throws if the SDK asks for this while
                // the fragment is detached.
                return TextView(requireActivity())
            }
        }

        // One instance serves both the detail config and, wrapped in DefaultAdListener, the draw
        // parameters.
        var adListener: IDJXAdListener = object : IDJXAdListener() {
            override fun onDJXAdRequest(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdRequestSuccess(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdRequestFail(code: Int, msg: String?, map: MutableMap<String, Any>) {
            }

            override fun onDJXAdFillFail(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdShow(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdClicked(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdPlayStart(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdPlayPause(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdPlayContinue(map: MutableMap<String, Any>) {
            }

            override fun onDJXAdPlayComplete(map: MutableMap<String, Any>) {
            }

            override fun onRewardVerify(map: MutableMap<String, Any>) {
            }

            override fun onSkippedVideo(map: MutableMap<String, Any>) {
            }
        }

        // Uses the common unlock ad mode with DramaConfig.FREE_SET, and an unlock listener given
        // DramaConfig.UNLOCK_SET.
        var config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, DramaConfig.FREE_SET, DefaultDramaUnlockListener(DramaConfig.UNLOCK_SET, null))
        config.listener(DramaPlayListener(dramaListener))
        config.adListener(adListener)

        val factory = DJXSdk.factory()
        // All builder settings must be applied before createDraw below, because the widget is
        // built from this builder at that point.
        val requestBuilder = DJXWidgetDrawParams.obtain()
        requestBuilder.adOffset(0)
        requestBuilder.drawContentType(1)
        requestBuilder.drawChannelType(1)
        requestBuilder.hideClose(true, null)
        requestBuilder.hideChannelName(true)
        requestBuilder.listener(DefaultDrawListener(drawListener))
        requestBuilder.adListener(DefaultAdListener(adListener))
        // Opening a drama starts DramaPlayActivity; the from argument is ignored and DEFAULT is
        // passed. The label this@DrawDramaFragment is needed because plain this here refers to the
        // delegate object.
        requestBuilder.setEnterDelegate(object : IDJXDramaDetailDelegate{
            override fun onEnter(context: Context, drama: DJXDrama, from: Int) {
                YLog.d(this@DrawDramaFragment, "onEnter", "enter custom view")
                DramaPlayActivity.startPlayDrama(requireActivity(), drama, DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT)
            }

        })
        djxWidget = factory.createDraw(requestBuilder)
        // Copies the host's current hint onto the new child, because hint changes made before init
        // found djxWidget null and were not forwarded.
        djxWidget?.fragment?.userVisibleHint = userVisibleHint


        djxWidget?.let {
            val transaction = childFragmentManager.beginTransaction()
            // Replace rather than add, so a second run of init, for example from both
            // onViewCreated and an InitEvent, leaves only the newest widget fragment in the
            // container.
            transaction.replace(R.id.fl_container, it.fragment)
            // Runs the transaction synchronously and does not throw if the host's state was
            // already saved, for example when an InitEvent arrives after onSaveInstanceState; in
            // that case the change may not survive state restoration.
            transaction.commitNowAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume on to the widget's fragment; before init this does nothing.
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    /**
     * The framework calls onHiddenChanged only on the fragment that was hidden or shown, not on
     * its children, so it is forwarded by hand.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * This can be called before init; the value is then picked up when init copies
     * userVisibleHint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        djxWidget?.fragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Child fragments, including the widget's, are destroyed by the framework along with this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
