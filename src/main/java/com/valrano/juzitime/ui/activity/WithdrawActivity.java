/*
 * Hosts the withdrawal page. It reuses the earnings layout, pushes its title bar below the status
 * bar, sets the page title and places a WithdrawFragment in the container.
 */
package com.valrano.juzitime.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.fragments.WithdrawFragment;
import com.valrano.juzitime.utils.UiUtils;

public class WithdrawActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);

        ViewGroup titleParent = findViewById(R.id.id_title_parent);
        ((ViewGroup.MarginLayoutParams) titleParent.getLayoutParams()).topMargin = UiUtils.getStatusBarHeight(this);

        // Closes the activity directly instead of going through onBackPressed.
        findViewById(R.id.id_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.id_page_title_text)).setText("提现");
        // The replace adds no back stack entry, so the back key closes the activity rather than
        // first removing the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, WithdrawFragment.newInstance(null, null)).commit();
    }
}
