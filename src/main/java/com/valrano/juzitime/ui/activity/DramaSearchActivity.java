/*
 * Search screen for dramas. The user types a query, and each tap on the search button puts a new
 * DramasFragment, built from "search" and that text, into fl_container in place of any earlier
 * results. The back icon closes the screen, and a top margin pushes the search bar below the
 * status bar.
 */
package com.valrano.juzitime.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.ui.fragments.DramasFragment;
import com.valrano.juzitime.utils.UiUtils;

// 短剧搜索页面
public class DramaSearchActivity extends BaseActivity {

    private EditText editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drama_search);
        editText = findViewById(R.id.id_search_bar_edit);
        findViewById(R.id.id_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchClick();
            }
        });
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 处理statusbar padding
        ViewGroup searchBar = findViewById(R.id.id_search_bar);
        // The margin is written into the bar's own params object during onCreate, before the first
        // layout pass reads it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchBar.getLayoutParams();
        int statusBarHeight = UiUtils.getStatusBarHeight(this);
        params.topMargin = statusBarHeight;
    }

    private void searchClick() {
        String content = editText.getText().toString();
        // Only an empty field is refused with a toast. The text is not trimmed, so a query of two
        // spaces still runs a search.
        if (content.isEmpty()) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // 显示搜索结果
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, DramasFragment.newInstance("search",content)).commit();
    }
}
