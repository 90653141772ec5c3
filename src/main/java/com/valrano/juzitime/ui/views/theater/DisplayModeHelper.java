package com.valrano.juzitime.ui.views.theater;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Sizes a display view (a cover) inside its FrameLayout container for the cover's aspect ratio
 * (width / height). Sizes are applied again whenever the container is laid out.
 */
public class DisplayModeHelper {
    /** Whole cover inside the container. */
    public static final int DISPLAY_MODE_FIT = 1;
    /** Cover fills the container; the overflow is clipped. */
    public static final int DISPLAY_MODE_FILL = 2;
    /** Container height, width from the ratio. */
    public static final int DISPLAY_MODE_FIT_HEIGHT = 3;
    /** Container width, height from the ratio. */
    public static final int DISPLAY_MODE_FIT_WIDTH = 4;

    private int mMode = DISPLAY_MODE_FIT;
    private float mRatio;
    private View mDisplayView;
    private FrameLayout mContainerView;

    /**
     * The ratio width / height, or defaultRatio when either side is not positive.
     */
    public static float calDisplayAspectRatio(int width, int height, float defaultRatio) {
        return width > 0 && height > 0 ? (float) width / height : defaultRatio;
    }

    public void setDisplayMode(int mode) {
        mMode = mode;
        apply();
    }

    public void setDisplayView(View view) {
        mDisplayView = view;
        apply();
    }

    public void setContainerView(FrameLayout container) {
        mContainerView = container;
        // Posted, so the size change is not requested in the middle of a layout pass.
        container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> v.post(this::apply));
        apply();
    }

    /**
     * A ratio that is not positive leaves the view's current size.
     */
    public void setDisplayAspectRatio(float ratio) {
        mRatio = ratio;
        apply();
    }

    private void apply() {
        if (mDisplayView == null || mContainerView == null || mRatio <= 0) {
            return;
        }
        int cw = mContainerView.getWidth();
        int ch = mContainerView.getHeight();
        // True when the container is wider than the cover for its height.
        boolean wider = cw > ch * mRatio;
        boolean byWidth = mMode == DISPLAY_MODE_FIT_WIDTH
                || (mMode == DISPLAY_MODE_FIT && !wider) || (mMode == DISPLAY_MODE_FILL && wider);
        int w = byWidth ? cw : Math.round(ch * mRatio);
        int h = byWidth ? Math.round(cw / mRatio) : ch;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDisplayView.getLayoutParams();
        if (w <= 0 || h <= 0 || lp == null || (lp.width == w && lp.height == h)) {
            return;
        }
        lp.width = w;
        lp.height = h;
        lp.gravity = Gravity.CENTER;
        mDisplayView.setLayoutParams(lp);
    }
}
