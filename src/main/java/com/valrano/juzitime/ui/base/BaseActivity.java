/*
 * Common parent for the app's activities. onCreate turns on edge-to-edge system bars with dark
 * icons and then applies the shared UiUtils window theme. Each lifecycle callback is logged
 * through YLog before it is passed on to the framework.
 */
package com.valrano.juzitime.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.valrano.juzitime.utils.UiUtils;
import com.valrano.juzitime.utils.YLog;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YLog.d(this, "onCreate");
        super.onCreate(savedInstanceState);
        initSystemBar();
        // Runs after initSystemBar, so anything it sets on the window overrides what was set
        // there; subclasses that call super.onCreate first can override it in turn.
        UiUtils.setSystemWindowTheme(this, Color.TRANSPARENT, false, true, Color.BLACK, false, false);
    }

    @Override
    protected void onDestroy() {
        YLog.d(this, "onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        YLog.d(this, "onStart");
        super.onStart();
    }

    @Override
    protected void onStop() {
        YLog.d(this, "onStop");
        super.onStop();
    }

    @Override
    protected void onResume() {
        YLog.d(this, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        YLog.d(this, "onPause");
        super.onPause();
    }

    private void initSystemBar() {
        // Starts from the current flags and only ORs more in, so flags already on the decor view
        // are kept. On SDK 23 to 25, for example, only the stable, fullscreen and light status bar
        // bits are added.
        int visibility = getWindow().getDecorView().getSystemUiVisibility();
        // 设置状态栏、导航栏沉浸
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // 设置状态栏字体图标为深色，需要 SDK >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // 设置导航栏图标为深色，需要 SDK >= 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().getDecorView().setSystemUiVisibility(visibility);
        // This flag lets the window paint the status and navigation bar colors set below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);
    }

}
