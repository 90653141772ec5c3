/*
 * Shows the collected-dramas screen. It reuses the history layout, sets its own title, pushes the
 * title bar below the status bar, and hosts a DramasFragment created with the "collections" key.
 * It also enqueues one asynchronous GET through the service from NetClientManager.
 */
package com.valrano.juzitime.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrano.juzitime.R;
import com.valrano.juzitime.network.ApiService;
import com.valrano.juzitime.network.NetClientManager;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.fragments.DramasFragment;
import com.valrano.juzitime.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DramaCollectionsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as DramaHistoryActivity, and the view ids below come from it. Only
        // the title text and the fragment key differ.
        setContentView(R.layout.activity_drama_history);

        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DramaCollectionsActivity.this.finish();
            }
        });

        TextView tvTitle = findViewById(R.id.id_title_text);
        // Replaces the title text that comes with the shared layout.
        tvTitle.setText("我的收藏");

        {
            ViewGroup vgTitle = findViewById(R.id.id_history_title);
            // The cast requires the title's parent to supply MarginLayoutParams. The params object
            // is changed in place during onCreate, before the first layout pass reads it.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vgTitle.getLayoutParams();
            lp.topMargin = UiUtils.getStatusBarHeight(this);
        }

        DramasFragment fragment = DramasFragment.newInstance("collections", null);
        // replace() swaps out any fragment already in fl_container, so a recreated activity does
        // not stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();

        {
            // The call runs asynchronously, and both callbacks are empty, so neither a response
            // nor a failure changes the screen.
            NetClientManager.getInstance().getService(ApiService.class).get().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }
}
