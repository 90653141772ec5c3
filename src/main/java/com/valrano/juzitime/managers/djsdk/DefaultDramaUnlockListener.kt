/*
 * Confirms every drama unlock flow at once as an ad-based unlock covering lockSet episodes, then
 * logs start and end events and forwards them to an optional wrapped listener.
 */
package com.valrano.juzitime.managers.djsdk

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.valrano.juzitime.utils.YLog

class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener {


    override fun showCustomAd(drama: DJXDrama, callback: IDJXDramaUnlockListener.CustomAdCallback) {
        super.showCustomAd(drama, callback)
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        // Confirmation happens before forwarding, so the wrapped listener cannot change or block
        // this unlock info.
        callback.onConfirm(
            DJXDramaUnlockInfo(
                drama.id,
                lockSet,
                DJXDramaUnlockMethod.METHOD_AD,
                false
            )
        )
        YLog.d(this, "unlockFlowStart: $drama")
        // Forwards the same callback, which has already been confirmed.
        listener?.unlockFlowStart(drama, callback, map)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        YLog.d(this, "unlockFlowEnd: $drama")
        // errCode may be null and is passed through unchanged.
        listener?.unlockFlowEnd(drama, errCode, map)
    }
}
