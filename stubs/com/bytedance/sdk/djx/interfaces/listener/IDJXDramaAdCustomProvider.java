// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): the app's own ad views for the detail page.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public abstract class IDJXDramaAdCustomProvider {
    /** Shown under the player of the detail page; null for none. */
    public View getDetailAdBannerView() {
        return null;
    }

    /** Episodes after which getDetailAdDrawView is shown; null for none. */
    public List<Integer> getDetailDrawAdPositions() {
        return null;
    }

    /** Banner of the draw feed; null for none (the stand-in's feed shows none). */
    public View getDrawBoxAdBannerView() {
        return null;
    }

    public IDJXCustomView getDetailAdDrawView() {
        return null;
    }
}
