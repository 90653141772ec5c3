// Stand-in for com.android.databinding:viewbinding (not served by any registry here): the
// interface that the generated binding classes implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
