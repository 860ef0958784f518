package com.android.democustomer;

import a.b.c.e_2;

import android.os.Bundle;
import android.webkit.WebView;

import com.echargebnb.customer.R;

/**
 * Opened by a tapped push notification: shows the URL handed in the picture extra, and stays
 * empty without one.
 */
public class WebActivity extends e_2 {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webview);
        String picture = getIntent().getStringExtra("picture");
        if (picture != null) {
            webView.loadUrl(picture);
        }
    }
}
