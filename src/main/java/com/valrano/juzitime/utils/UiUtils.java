/*
 * Static helpers for screen work: the status bar height, dp to pixel conversion, hiding the soft
 * keyboard, and theming the system bars. None keep state; each reads what it needs from the
 * Context or Activity it is given.
 */
package com.valrano.juzitime.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class UiUtils {

    /**
     * Height of the system status bar in pixels, 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        // The platform's own dimen is looked up by name; getIdentifier returns 0 when it is
        // absent, which yields the 0 result.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static float dip2Px(Context context, float dip) {
        // At density 2.0, 8 dp gives 16.0 px. Callers that cast to int truncate, so 5 dp at
        // density 1.5 becomes 7.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    public static void hideSoftInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's token still names the window, so the keyboard
            // can still be closed.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Colours both system bars and picks their icon shade. A layoutBehind flag that is true lays
     * the content out behind that bar; false leaves the layout flags as they were, so screens set
     * up earlier (BaseActivity) stay behind the status bar.
     */
    public static void setSystemWindowTheme(Activity activity,
                                            int statusBarColor,
                                            boolean layoutBehindStatusBar,
                                            boolean darkStatusBarIcons,
                                            int navigationBarColor,
                                            boolean layoutBehindNavigationBar,
                                            boolean darkNavigationBarIcons) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Starts from the current flags, so bits set elsewhere are kept. The layout flags are only
        // ever added here, never cleared.
        int visibility = decorView.getSystemUiVisibility();
        if (layoutBehindStatusBar) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (layoutBehindNavigationBar) {
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // The light-bar flags exist from M for the status bar and from O for the navigation bar;
        // on older versions the icon arguments have no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility = darkStatusBarIcons ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            visibility = darkNavigationBarIcons ? visibility | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(visibility);
        // Bar colours only take effect while the window draws the bar backgrounds, so this flag is
        // added before they are set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
    }
}
