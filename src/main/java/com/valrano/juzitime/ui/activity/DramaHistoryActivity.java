/*
 * Shows the watch-history screen. The back button closes the activity, the title bar is moved down
 * by the status bar height, and a DramasFragment built with the "history" key fills fl_container.
 */
package com.valrano.juzitime.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.fragments.DramasFragment;
import com.valrano.juzitime.utils.UiUtils;

public class DramaHistoryActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_history);

        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DramaHistoryActivity.this.finish();
            }
        });

        {
            // The top margin is written into the existing layout params during onCreate, before
            // the first layout, so the new margin is applied in that pass.
            ViewGroup vgTitle = findViewById(R.id.id_history_title);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vgTitle.getLayoutParams();
            lp.topMargin = UiUtils.getStatusBarHeight(this);
        }

        // The second argument to newInstance is null, as it is on the collections screen.
        DramasFragment fragment = DramasFragment.newInstance("history", null);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
