// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): settings of the draw (recommend) feed widget.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;

/** Built by the app, read by the draw widget. */
public class DJXWidgetDrawParams {
    /** Kept only: the stand-in's feed holds no ads. */
    public int adOffset;
    public int contentType;
    public int channelType;
    /** False: the feed shows a 关闭 row that reports onDJXClose and calls closeListener. */
    public boolean hideClose;
    public View.OnClickListener closeListener;
    /** False: the feed shows its channel name (推荐) on top. */
    public boolean hideChannelName;
    public IDJXDrawListener drawListener;
    public IDJXAdListener adListener;
    /** Called when a drama of the feed is tapped. */
    public IDJXDramaDetailDelegate enterDelegate;

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        adOffset = offset;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        contentType = type;
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        channelType = type;
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        hideClose = hide;
        closeListener = listener;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        hideChannelName = hide;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        drawListener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener listener) {
        adListener = listener;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }
}
