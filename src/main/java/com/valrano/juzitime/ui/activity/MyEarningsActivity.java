/*
 * Hosts MyEarningsFragment in fl_container below a title row. A top margin as high as the status
 * bar moves the title row down, and the back icon closes the screen.
 */
package com.valrano.juzitime.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.fragments.MyEarningsFragment;
import com.valrano.juzitime.utils.UiUtils;

// 我的收益
public class MyEarningsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);
        // 处理statusbar padding
        ViewGroup titleParent = findViewById(R.id.id_title_parent);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleParent.getLayoutParams();
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        params.topMargin = statusBarHeight;

        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Runs on every onCreate. When the activity is recreated, the new fragment takes the place
        // of the one the fragment manager restored; the two arguments are passed as null.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, MyEarningsFragment.newInstance(null, null)).commit();
    }
}
