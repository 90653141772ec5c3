/*
 * Shows a centred, full-width dialog with a close icon and an ad button. Each tap dismisses the
 * dialog first and then calls the matching listener from setListener. setListener returns the
 * dialog so it can be chained before show, and it also works when called later, since the handlers
 * read the listeners at tap time. Touches outside the dialog do not close it.
 */
package com.valrano.juzitime.ui.views.ad

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.valrano.juzitime.R

/**
 * Description:
 * 解锁看广告的弹框
 */

class UnlockDialog(context: Context) : Dialog(context, R.style.media_BottomDialog) {

    /**
     * First read in onCreate after setContentView, when the button exists. An earlier read would
     * find no view.
     */
    private val btnAd: View by lazy { findViewById<View>(R.id.btn_unlock_by_ad) }

    private var adListener: View.OnClickListener? = null
    private var closeListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //去掉窗口标题
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_unlock)
        setCanceledOnTouchOutside(false)

        findViewById<View?>(R.id.iv_unlock_close)?.setOnClickListener {
            dismiss()
            closeListener?.onClick(it)
        }

        btnAd.setOnClickListener {
            dismiss()
            adListener?.onClick(it)
        }
    }

    fun setListener(ad: View.OnClickListener?, close: View.OnClickListener?): UnlockDialog {
        this.adListener = ad
        this.closeListener = close
        return this
    }

    override fun show() {
        super.show()
        //设置窗口大小
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            setGravity(Gravity.CENTER)
            // This runs after super.show, and the changed attributes are assigned back to the
            // window so the full-width, wrap-height size takes effect.
            attributes?.run {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.attributes = this
            }
        }
    }

}
