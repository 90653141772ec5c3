// Stand-in for the CSJ ad SDK's splash ad (not served by any registry here): a plain view marked
// 广告, without mediation.
package com.bytedance.sdk.openadsdk;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CSJSplashAd {
    private SplashAdListener mListener;

    CSJSplashAd() {}

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface MediationManager {
        EcpmInfo getShowEcpm();
    }

    public interface EcpmInfo {
        String getEcpm();

        String getSdkName();

        String getSlotId();
    }

    /** The plain ad view has no skip button of its own. */
    public void hideSkipButton() {}

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    /** No mediation in the stand-in. */
    public MediationManager getMediationManager() {
        return null;
    }

    public void showSplashView(ViewGroup container) {
        TextView adView = new TextView(container.getContext());
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSplashAdClick(CSJSplashAd.this);
                }
            }
        });
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onSplashAdShow(this);
        }
    }
}
