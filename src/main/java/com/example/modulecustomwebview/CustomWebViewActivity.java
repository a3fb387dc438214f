package com.example.modulecustomwebview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 网页界面: shows the page at the "url" extra, under a bar with the "title" extra and a back item.
 * The bar shows only when "isShowNavigation" is true, the back item only when "isShowBackItem" is true.
 */
public class CustomWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.mo_webview_main_activity);

        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setCustomView(R.layout.mo_webview_actionbar_layout);
        View bar = actionBar.getCustomView();
        ((TextView) bar.findViewById(R.id.bar_text)).setText(intent.getStringExtra("title"));
        View back = bar.findViewById(R.id.bar_btn);
        back.setVisibility(intent.getBooleanExtra("isShowBackItem", false) ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!intent.getBooleanExtra("isShowNavigation", false)) {
            actionBar.hide();
        }

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(intent.getStringExtra("url"));
    }
}
