/*
 * Displays the page named by the TRACK_URL intent extra in an AdvancedWebView with JavaScript, DOM
 * storage and geolocation turned on. Windows opened by the page become child AdvancedWebViews laid
 * over the view that created them. They are destroyed when the page closes them or when the
 * activity ends. Geolocation and media permission requests, from the main view or a popup, are
 * granted only when their origin has the same scheme, host and port as trackUrl. Back and
 * toolbar-up first walk the main view's history, and activity lifecycle calls are forwarded to the
 * main view.
 */
package com.android.democustomer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.echargebnb.customer.R;

import im.delight.android.webview.AdvancedWebView;

public class TrackWebActivity extends AppCompatActivity implements AdvancedWebView.Listener {

    /**
     * popupWebView holds only the most recently opened popup. onDestroy finds all popups by
     * scanning webView's children instead.
     */
    public AdvancedWebView webView, popupWebView;
    public String trackUrl;

    /**
     * Back steps through the main view's page history, and only when nothing is left does the
     * default behaviour finish the activity. Popup history is not consulted.
     */
    @Override
    public void onBackPressed() {
        boolean callSuperBackPressed = false;

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            callSuperBackPressed = true;
        }

        if (!callSuperBackPressed) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_web);
         final ProgressBar progressBar = findViewById(R.id.loader);
        /*Toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar is non-null here. The built-in
        // title is hidden in favour of the custom toolbar_title text.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(R.string.text_tracking);

        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setListener(this, this);
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/84.0.4147.135 Mobile Safari/535.19");
        webView.getSettings().setLoadsImagesAutomatically(true);
        // Script may open windows without a user gesture. Because multiple windows are supported,
        // such calls reach onCreateWindow below instead of replacing the current page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        // With mixed content disallowed, an https page cannot load http resources.
        webView.setMixedContentAllowed(false);

        /*Get Url From Intent*/
        trackUrl = getIntent().getStringExtra("TRACK_URL");

        // load web url
        webView.loadUrl(trackUrl);

        // Each navigation hides the view when it starts and shows it when the page finishes, so a
        // half-rendered page is never visible.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.setVisibility(View.INVISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            // Both overloads defer to the default, which returns false, so links load inside this
            // view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                popupWebView = new AdvancedWebView(TrackWebActivity.this);
                // This temporary WebView exists only to read the system default user agent and is
                // destroyed at once.
                WebView webView = new WebView(TrackWebActivity.this);
                String userAgent = webView.getSettings().getUserAgentString();
                webView.destroy();
                popupWebView.getSettings().setSupportZoom(true);
                popupWebView.getSettings().setBuiltInZoomControls(true);
                popupWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
                popupWebView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
                popupWebView.getSettings().setSupportMultipleWindows(true);
                popupWebView.clearCache(true);
                popupWebView.clearHistory();
                popupWebView.getSettings().setJavaScriptEnabled(true);
                popupWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                // The popup's agent is the default plus a suffix, with every "; wv" removed. It
                // differs from the fixed agent set on the main view.
                String newUA = userAgent + "WebViewApp Foo/1";
                newUA = newUA.replace("; wv", "");
                popupWebView.getSettings().setUserAgentString(newUA);
                popupWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(popupWebView);
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(popupWebView);
                popupWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                popupWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                        // The third argument, false, means the decision is not remembered, so
                        // every prompt is checked again.
                        callback.invoke(origin, isTrackOrigin(origin == null ? null : Uri.parse(origin)), false);
                    }

                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        // Popup requests go through the same origin check as the main view's
                        // requests.
                        if (isTrackOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }

                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        // Removes the closing popup from the view that created it and destroys it.
                        removePopupWebView(view, (AdvancedWebView) window);
                    }
                });
                // sendToTarget has to come after transport.setWebView, otherwise the new window
                // has no view to load into.
                resultMsg.sendToTarget();

                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, isTrackOrigin(origin == null ? null : Uri.parse(origin)), false);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (isTrackOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
    }

    private boolean isTrackOrigin(Uri origin) {
        if (origin == null || trackUrl == null) {
            return false;
        }
        Uri track = Uri.parse(trackUrl);
        return track.getScheme() != null && track.getScheme().equalsIgnoreCase(origin.getScheme())
                && track.getHost() != null && track.getHost().equalsIgnoreCase(origin.getHost())
                && track.getPort() == origin.getPort();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Takes a popup off its parent and destroys it; a null popup does nothing.
     */
    void removePopupWebView(WebView view, AdvancedWebView advancedWebView) {
        if (null != advancedWebView) {
            view.removeView(advancedWebView);
            advancedWebView.setVisibility(View.VISIBLE);
            advancedWebView.destroy();
        }
    }

    /**
     * The view is detached from its parent and its open popups are destroyed before it is. Failures
     * while detaching are ignored so that destroy and super.onDestroy always run.
     */
    @Override
    public void onDestroy() {
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception e) {
        }
        try {
            // Children are visited from the last index down because each removal shifts the later
            // indices.
            for (int i = webView.getChildCount() - 1; i >= 0; i--) {
                if (webView.getChildAt(i) instanceof AdvancedWebView)
                    removePopupWebView(webView, (AdvancedWebView) webView.getChildAt(i));
            }
            webView.removeAllViews();
        } catch (Exception e) {
        }
        webView.destroy();
        super.onDestroy();
    }

    /**
     * The web view resumes after the activity and pauses before it, so its timers and media run
     * only while the activity is in the foreground.
     */
    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // pass the result on to the web view
        webView.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The AdvancedWebView listener callbacks are received but do nothing; page visibility is
     * driven by the WebViewClient set in onCreate.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }
}
