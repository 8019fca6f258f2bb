/*
 * Shows the page from the "url" extra in a WebView with JavaScript on, under an optional title;
 * the header's back area closes the screen.
 */
package com.lansano.eaudition.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lansano.eaudition.R;

/**
 * Shows the web page of the "url" extra, titled with the "header" extra where one is given.
 */
public class WebviewActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        TextView txtHeader = findViewById(R.id.txtHeader);
        String header = getIntent().getStringExtra("header");
        // With no header extra, the layout's own text stays.
        if (header != null) {
            txtHeader.setText(header);
        }
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no url extra the view stays blank; AccountTest reads the loaded url back through
        // Robolectric.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
