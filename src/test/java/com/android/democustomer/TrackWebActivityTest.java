/*
 * Tests TrackWebActivity under Robolectric. Each test starts it with a TRACK_URL extra, then
 * checks the toolbar title, the loaded URL, the answers to permission requests, the popup window
 * and back and up navigation. answers() sends one geolocation prompt and one camera request per
 * origin to a WebChromeClient and records each reply in order. The same expectation can then be
 * checked on the main page and on a popup.
 */
package com.android.democustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.echargebnb.customer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackWebActivityTest {

    /**
     * Only this URL's origin is expected to receive permissions; the other origin used below must
     * be refused.
     */
    private static final String TRACK_URL = "https://track.example.com/order/7";

    private TrackWebActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackWebActivity.class).putExtra("TRACK_URL", TRACK_URL);
        return Robolectric.buildActivity(TrackWebActivity.class, intent).setup().get();
    }

    /**
     * Records replies in call order: for each origin, the geolocation callback's allow flag comes
     * first, then granted or denied for the video-capture request. A callback that is never
     * answered leaves no entry, so a missing reply shows up as a shorter list.
     */
    private static List<String> answers(WebChromeClient client, String... origins) {
        List<String> answers = new ArrayList<>();
        for (String origin : origins) {
            client.onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> answers.add("geolocation " + allow));
            client.onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() {
                    return Uri.parse(origin);
                }

                public String[] getResources() {
                    return new String[]{RESOURCE_VIDEO_CAPTURE};
                }

                public void grant(String[] resources) {
                    answers.add("granted");
                }

                public void deny() {
                    answers.add("denied");
                }
            });
        }
        return answers;
    }

    @Test
    public void startsWithTitleAndLoadsTheTrackUrl() {
        TrackWebActivity activity = start();

        assertEquals("Tracking", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(TRACK_URL, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void permissionsGoOnlyToTheTrackOriginInPageAndPopup() {
        TrackWebActivity activity = start();
        WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
        // Two origins give four entries: the track origin gets geolocation true and granted, the
        // other origin geolocation false and denied.
        List<String> expected = List.of("geolocation true", "granted", "geolocation false", "denied");

        assertEquals(expected, answers(client, "https://track.example.com", "https://other.example.com"));

        // onCreateWindow returns the new WebView through this transport inside the message; the
        // test then checks it is popupWebView and a child of the main WebView.
        WebView.WebViewTransport transport = activity.webView.new WebViewTransport();
        // The window is opened as a non-dialog from a user gesture; returning true means the
        // client took the popup.
        assertTrue(client.onCreateWindow(activity.webView, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, transport)));
        assertSame(activity.popupWebView, transport.getWebView());
        assertSame(activity.webView, activity.popupWebView.getParent());
        WebChromeClient popupClient = shadowOf(activity.popupWebView).getWebChromeClient();
        assertEquals(expected, answers(popupClient, "https://track.example.com", "https://other.example.com"));

        // Closing the popup must remove it from the main WebView, which leaves it with no child
        // views.
        popupClient.onCloseWindow(activity.popupWebView);
        assertEquals(0, activity.webView.getChildCount());
    }

    @Test
    public void backStepsThroughHistoryAndUpLeavesWhenThereIsNone() {
        TrackWebActivity activity = start();
        // With two history entries, back is expected to step the page back once rather than finish
        // the activity.
        shadowOf(activity.webView).pushEntryToHistory(TRACK_URL);
        shadowOf(activity.webView).pushEntryToHistory(TRACK_URL + "/map");

        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Up is then expected to finish the activity.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
