package com.android.democustomer;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.echargebnb.customer.R;

/**
 * Opened by a tapped push notification: shows the URL handed in the picture extra, and stays
 * empty without one.
 */
public class WebActivity extends AppCompatActivity {

    /**
     * Public so tests can read the URL it last loaded.
     */
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.webview);
        String picture = getIntent().getStringExtra("picture");
        // Without the extra nothing is loaded and the view stays blank.
        if (picture != null) {
            webView.loadUrl(picture);
        }
    }
}
