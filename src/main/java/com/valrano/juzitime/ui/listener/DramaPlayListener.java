/*
 * Wraps another drama-player listener and relays each callback from the player to it, so callers
 * can add their own handling without giving up the base class's behaviour. Every event override
 * calls the inherited implementation first and then, if a delegate was supplied, passes the same
 * arguments to it unchanged. The custom-view hook works the other way round: the delegate's view
 * is preferred and the base class is only the fallback. A null delegate is allowed, and the class
 * then behaves like the plain base listener.
 */
package com.valrano.juzitime.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;

import java.util.List;
import java.util.Map;

// 介入控制类
public class DramaPlayListener extends IDJXDramaListener {
    /**
     * Optional delegate that receives every forwarded event; it may be null, and each override
     * checks for that before calling it.
     */
    private IDJXDramaListener mListener;

    /**
     * Keeps the delegate reference as given; it is set only here and never replaced afterwards.
     */
    public DramaPlayListener(IDJXDramaListener listener) {
        mListener = listener;
    }

    @Override
    public void onDJXSeekTo(int position, long time) {
        // Base handling runs before the delegate in every callback, so the delegate always sees
        // events after the inherited logic has run.
        super.onDJXSeekTo(position, time);
        if (mListener != null) mListener.onDJXSeekTo(position, time);
    }

    @Override
    public void onDJXPageChange(int itemIndex, Map<String, Object> data) {
        super.onDJXPageChange(itemIndex, data);
        if (mListener != null) mListener.onDJXPageChange(itemIndex, data);
    }

    @Override
    public void onDJXVideoPlay(Map<String, Object> data) {
        super.onDJXVideoPlay(data);
        if (mListener != null) mListener.onDJXVideoPlay(data);
    }

    @Override
    public void onDJXVideoPause(Map<String, Object> data) {
        super.onDJXVideoPause(data);
        if (mListener != null) mListener.onDJXVideoPause(data);
    }

    @Override
    public void onDJXVideoContinue(Map<String, Object> data) {
        super.onDJXVideoContinue(data);
        if (mListener != null) mListener.onDJXVideoContinue(data);
    }

    @Override
    public void onDJXVideoCompletion(Map<String, Object> data) {
        super.onDJXVideoCompletion(data);
        if (mListener != null) mListener.onDJXVideoCompletion(data);
    }

    @Override
    public void onDJXVideoOver(Map<String, Object> data) {
        super.onDJXVideoOver(data);
        if (mListener != null) mListener.onDJXVideoOver(data);
    }

    @Override
    public void onDJXClose() {
        super.onDJXClose();
        if (mListener != null) mListener.onDJXClose();
    }

    @Override
    public void onDJXRequestStart(Map<String, Object> data) {
        super.onDJXRequestStart(data);
        if (mListener != null) mListener.onDJXRequestStart(data);
    }

    @Override
    public void onDJXRequestFail(int errorCode, String msg, Map<String, Object> data) {
        // The failure code, message and data map go to the delegate exactly as received, with no
        // filtering or translation.
        super.onDJXRequestFail(errorCode, msg, data);
        if (mListener != null) mListener.onDJXRequestFail(errorCode, msg, data);
    }

    @Override
    public void onDJXRequestSuccess(List<Map<String, Object>> data) {
        // The whole result list is handed on as the same object, so any change the delegate makes
        // is visible to other holders of it.
        super.onDJXRequestSuccess(data);
        if (mListener != null) mListener.onDJXRequestSuccess(data);
    }

    @Override
    public void onDramaSwitch(Map<String, Object> data) {
        super.onDramaSwitch(data);
        if (mListener != null) mListener.onDramaSwitch(data);
    }

    @Override
    public void onDramaGalleryShow(Map<String, Object> data) {
        super.onDramaGalleryShow(data);
        if (mListener != null) mListener.onDramaGalleryShow(data);
    }

    @Override
    public void onDramaGalleryClick(Map<String, Object> data) {
        super.onDramaGalleryClick(data);
        if (mListener != null) mListener.onDramaGalleryClick(data);
    }

    @Override
    public void onRewardDialogShow(Map<String, Object> data) {
        super.onRewardDialogShow(data);
        if (mListener != null) mListener.onRewardDialogShow(data);
    }

    @Override
    public void onUnlockDialogAction(String actionType, Map<String, Object> data) {
        // The action type string is forwarded without being checked, so the delegate must handle
        // any value it can receive.
        super.onUnlockDialogAction(actionType, data);
        if (mListener != null) mListener.onUnlockDialogAction(actionType, data);
    }

    @Override
    public void onDurationChange(long duration) {
        super.onDurationChange(duration);
        if (mListener != null) mListener.onDurationChange(duration);
    }

    @Override
    public View createCustomView(ViewGroup parent, Map<String, Object> data) {
        // The delegate's view is used only when the delegate exists and returns a non-null view
        // from this call.
        if (mListener != null && mListener.createCustomView(parent, data) != null) {
            return mListener.createCustomView(parent, data);
        }
        // Reached when there is no delegate or the delegate returned null, so the base class
        // decides the view.
        return super.createCustomView(parent, data);
    }
}
