/*
 * Wraps an optional IDJXDramaHomeListener. Each drama item click runs the base handler, is logged,
 * and is then passed on unchanged. With no wrapped listener the click is only logged.
 */
package com.valrano.juzitime.managers.djsdk

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.valrano.juzitime.utils.YLog

class DefaultDramaHomeListener(
    private val listener: IDJXDramaHomeListener? = null
) : IDJXDramaHomeListener() {
    override fun onItemClick(drama: DJXDrama?, extraMap: Map<String?, Any?>?) {
        super.onItemClick(drama, extraMap)
        YLog.d(this, "onItemClick: $drama, $extraMap")
        listener?.onItemClick(drama, extraMap)
    }
}
