// Stand-in for the drama SDK (com.bytedance.sdk.djx, not served by any registry here): a widget made by DJXSdk.factory().
package com.bytedance.sdk.djx;

import android.support.v4.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Detaches the fragment and stops all callbacks. */
    void destroy();
}
