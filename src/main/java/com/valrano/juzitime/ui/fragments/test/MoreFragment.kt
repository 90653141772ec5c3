/*
 * A test screen that moves its content below the status bar, opens the drama API activity from one
 * button and sends a login request from another. The version text stays blank on every resume and
 * pause. Only the listener set in initVersions fills it, listing the SDK versions and whether the
 * support or androidx library is in use. Each access to that text goes through a getter that reads
 * the current view, so calls made before onViewCreated or after the view is gone do nothing.
 */
package com.valrano.juzitime.ui.fragments.test

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.applog.AppLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.valrano.juzitime.R
import com.valrano.juzitime.ui.activity.test.DramaApiActivity
import com.valrano.juzitime.network.ApiService
import com.valrano.juzitime.network.NetClientManager
import com.valrano.juzitime.network.models.UserModel
import com.valrano.juzitime.utils.FourClickListener
import com.valrano.juzitime.utils.UiUtils
import com.valrano.juzitime.utils.YLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MoreFragment : Fragment() {

    /**
     * Looked up in the current view on each read, so a recreated view gets the taps and texts; null
     * while there is no view.
     */
    private val tvVersions: TextView? get() = view?.findViewById<TextView>(R.id.tv_more_versions)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast works only if ll_more_box's parent hands out margin layout params; any other
        // kind throws here. The top margin equal to the status bar height keeps the box from
        // sitting under it.
        val layoutParams = view.findViewById<View>(R.id.ll_more_box).layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = UiUtils.getStatusBarHeight(requireActivity())

        initVersions()
        // The button is made visible here whatever visibility the layout gives it.
        view.findViewById<View>(R.id.btn_more_drama).let {
            it.visibility = View.VISIBLE
            it.setOnClickListener { _ ->
                val intent = Intent(it.context, DramaApiActivity::class.java)
                startActivity(intent)
            }
        }

        view.findViewById<View>(R.id.btn_more_dev).setOnClickListener {

            // The response is only written to the log, and the screen stays as it was.
            NetClientManager.getInstance().getService(ApiService::class.java).userLogin("test_user", "YOUR_PASSWORD")
                    .enqueue(object : Callback<UserModel> {
                        override fun onResponse(call: Call<UserModel>, response: Response<UserModel>) {
                            YLog.d("requestSend", "onResponse", response)

                        }

                        override fun onFailure(call: Call<UserModel>, t: Throwable) {
                        }

                    })

        }
    }

    private fun initVersions() {
        // Shows the SDK versions after four taps on the version text
        tvVersions?.setOnClickListener(object : FourClickListener() {
            override fun onTimesClick(v: View?) {
                // Clearing first stops a second set of four taps from appending the whole list
                // again after the first.
                tvVersions?.text = ""
                tvVersions?.append("applog: " + AppLog.getSdkVersion())
                tvVersions?.append("\n")
                tvVersions?.append("djxsdk: " + DJXSdk.getVersion())
                tvVersions?.append("\n")

                // The two ad SDK lines appear only when getAdManager returns a manager; with null
                // they are left out and the environment line follows directly.
                TTAdSdk.getAdManager()?.let {
                    tvVersions?.append("穿山甲: " + it.sdkVersion)
                    tvVersions?.append("\n")
                    tvVersions?.append("穿山甲Plugin: " + it.pluginVersion)
                    tvVersions?.append("\n")
                }
                tvVersions?.append("环境: " + supportLibraryName())
                tvVersions?.append("\n")
            }
        })

        // Starts blank, so nothing shows until the taps.
        tvVersions?.text = ""
    }

    private fun supportLibraryName(): String {
        // With the imported android.support.v7.widget.RecyclerView the name has no "androidx" in
        // it, so the result is "support"; a build where the class name contains "androidx" gets
        // "androidx".
        val className = RecyclerView::class.java.name
        return if (className.contains("androidx")) "androidx"
        else "support"
    }

    override fun onResume() {
        super.onResume()
        // Clearing on resume and on pause hides the versions whenever the screen comes back or
        // leaves, so they must be tapped open again.
        tvVersions?.text = ""
    }

    override fun onPause() {
        super.onPause()
        tvVersions?.text = ""
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
