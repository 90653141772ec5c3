// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): an app view shown between episodes.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    void notifyListener(IDJXNotifyListener listener);

    void createHolder(int index, int position);

    View bindHolder(int index, int position);

    void selectHolder(int index, int position);

    void onDestroy();

    interface IDJXNotifyListener {
        /** The app asks the widget to remove the view. */
        void notifyDelete();
    }
}
