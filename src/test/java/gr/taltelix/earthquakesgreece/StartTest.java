/*
 * Checks the first screen's setup once it has started: JavaScript is on, the map page is loaded,
 * the error-handling client is installed and the keep-screen-on window flag is set. It also checks
 * that a support action bar exists and that the options menu builds a Settings item. The other
 * screens' shared behaviour is tested across Screens.ALL in the other test classes.
 */
package gr.taltelix.earthquakesgreece;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainActivityOpensOnTheSeismicityMap() {
        MainActivity activity = Screens.start(MainActivity.class);

        WebView webView = Screens.webView(activity);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://taltelix.gr/android_map_seismicity.php", shadowOf(webView).getLastLoadedUrl());
        // instanceof also passes for a subclass of NoErrorWebViewClient, not only for that exact
        // class.
        assertTrue(shadowOf(webView).getWebViewClient() instanceof MainActivity.NoErrorWebViewClient);
        // Masking with the flag tests that one bit, whatever other window flags are set.
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertNotNull(activity.getSupportActionBar());
        RoboMenu menu = new RoboMenu(activity);
        // The menu is only shown when this returns true, and the call fills the RoboMenu passed
        // in, so findItem can then look up Settings.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
    }
}
