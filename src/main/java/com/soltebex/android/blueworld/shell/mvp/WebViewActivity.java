/*
 * Screen that loads the address from the intent's webUrl extra into its single WebView.
 * BaseActivity sets the layout first, so the lookup succeeds. The tests open it this way for the
 * agreement, privacy and feedback pages.
 */
package com.soltebex.android.blueworld.shell.mvp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soltebex.android.blueworld.R;
import com.soltebex.android.blueworld.shell.base.BaseActivity;

/**
 * Shows the "webUrl" extra inside the app.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initWidget() {
        WebView webView = findViewById(R.id.web_view);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Reads the extra every time initWidget runs, so a recreated activity loads the same
        // address again.
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
