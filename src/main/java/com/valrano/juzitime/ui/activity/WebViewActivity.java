/*
 * Shows a web page in a full-screen activity with its own title bar. onCreate reads the page
 * address and title from the launching Intent's extras under URL_KEY and TITLE_TEXT_KEY, sets up
 * the title bar and the WebView, then loads the address. Link taps stay inside the same WebView,
 * and both the back key and the title back button step back through its history before they close
 * the activity.
 */
package com.valrano.juzitime.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valrano.juzitime.R;
import com.valrano.juzitime.ui.base.BaseActivity;
import com.valrano.juzitime.utils.UiUtils;

public class WebViewActivity extends BaseActivity {

    public static final String URL_KEY = "url";
    public static final String TITLE_TEXT_KEY = "title_text";

    private WebView mWebView;

    private String mUrl;
    private String mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Runs after BaseActivity.onCreate has applied its own window theme, so these arguments
        // are the ones left in effect for this page.
        UiUtils.setSystemWindowTheme(this,
                Color.TRANSPARENT,
                true,
                true,
                Color.BLACK,
                true,
                false);

        mUrl = getIntent().getStringExtra(URL_KEY);
        mTitleText = getIntent().getStringExtra(TITLE_TEXT_KEY);

        mWebView = findViewById(R.id.id_web_view);

        // BaseActivity lets content draw under the status bar, so the title bar is pushed down by
        // the status bar height to stay visible.
        ViewGroup titleParent = findViewById(R.id.id_web_view_title_parent);
        ((ViewGroup.MarginLayoutParams) titleParent.getLayoutParams()).topMargin = UiUtils.getStatusBarHeight(this);

        initView();

        // Settings and the client must be in place before loadUrl, so the first page already runs
        // with JavaScript and DOM storage on.
        initWebViewSettings();

        mWebView.loadUrl(mUrl);
    }

    private void initView() {
        ((TextView) findViewById(R.id.id_web_view_title_text)).setText(mTitleText);
        findViewById(R.id.id_web_view_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes every long press, so the view's default long-press handling never runs.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
