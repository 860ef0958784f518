/*
 * Stand-in for the Advanced WebView library, which no registry here serves: a WebView that tells
 * its listener of download requests and sets the mixed-content mode. Called members only.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public interface d_2 {
        void e(String url, Bitmap favicon);

        void j(String url);

        void i(String url);

        void h(int errorCode, String description, String failingUrl);

        void k(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String filename);
    }

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the listener, which this stand-in tells of download requests. */
    public void e(Activity activity, d_2 listener) {
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> listener.k(url, userAgent,
                contentDisposition, contentLength, mimeType, URLUtil.guessFileName(url, contentDisposition, mimeType)));
    }

    public void setMixedContentAllowed(boolean allowed) {
        getSettings().setMixedContentMode(allowed ? WebSettings.MIXED_CONTENT_ALWAYS_ALLOW : WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Receives the activity's results. The library uses them for file uploads; this stand-in opens
     * no file chooser, so there is nothing to receive.
     */
    public void d(int requestCode, int resultCode, Intent intent) {
    }
}
