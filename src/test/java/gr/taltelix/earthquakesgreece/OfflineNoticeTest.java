/*
 * Calls each screen's WebViewClient error callback directly and inspects what the client loaded in
 * response. For every code in LISTED, a fresh screen must load an HTML notice through loadData.
 * For a code outside the list, the client must load nothing, which leaves the WebView's default
 * error page. A new activity is started for each code, so getLastLoadData can only reflect that
 * single error.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class OfflineNoticeTest {
    /**
     * Only the set matters here, not the order; a code left out of this array is never checked.
     */
    private static final int[] LISTED = {-2, -12, -6, -13, -11, -14, -7, -8, -1, -15};

    @Test
    public void listedErrorsShowTheNoticeOnEveryScreen() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            for (int code : LISTED) {
                // Starting a new screen for each code keeps an earlier code's notice from
                // satisfying a later check.
                WebView webView = Screens.webView(Screens.start(screen));
                ShadowWebView shadow = shadowOf(webView);
                shadow.getWebViewClient().onReceivedError(webView, code, "failed", "http://x/");
                ShadowWebView.LoadData page = shadow.getLastLoadData();
                assertEquals("text/html", page.mimeType);
                // Unencoded data is a data: URL body, so a raw '#' would cut the page off there.
                assertFalse(screen.getSimpleName() + " " + code, page.data.contains("#"));
                // Uri.decode turns percent-escapes back into characters, for example %23 into '#',
                // so the style and the message can be matched as written.
                String html = Uri.decode(page.data);
                assertTrue(screen.getSimpleName() + " " + code, html.contains("background: black;")
                        && html.contains("color: #00ff00;")
                        && html.contains("Please check your network connection."));
            }
        }
    }

    @Test
    public void otherErrorsKeepTheDefaultPage() {
        for (Class<? extends AppCompatActivity> screen : Screens.ALL) {
            WebView webView = Screens.webView(Screens.start(screen));
            shadowOf(webView).getWebViewClient().onReceivedError(webView, -3, "unsupported scheme", "x:");
            // Null means the client loaded no replacement data at all.
            assertNull(screen.getSimpleName(), shadowOf(webView).getLastLoadData());
        }
    }
}
